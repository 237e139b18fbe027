package com.dorlelor.adsdk.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.dorlelor.adsdk.events.AdEventNames;
import com.dorlelor.adsdk.events.ImpressionTracker;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.innermodel.VideoConfig;
import com.dorlelor.adsdk.utils.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-device ad history in the SDK preferences: shown packages ('#'-joined), per-slot video
 * config, show date and show count, plus the request/fill/display analysis events.
 */
public class EventTracker {
    private static final String SHOWN_PACKAGES_KEY = "key_shown_packages";

    public static String getShownPackages(Context context) {
        return PrefsUtils.getString(context, SHOWN_PACKAGES_KEY, "");
    }

    public static void addShownPackage(Context context, String packageName) {
        String shown = getShownPackages(context);
        PrefsUtils.putString(context, SHOWN_PACKAGES_KEY, TextUtils.isEmpty(shown) ? packageName : shown + "#" + packageName);
    }

    public static void clearShownPackages(Context context) {
        PrefsUtils.putString(context, SHOWN_PACKAGES_KEY, "");
    }

    /**
     * token is the slot's video config JSON that came with this request; it is kept for
     * getVideoConfig.
     */
    public static void trackRequest(Context context, String slotId, String token) {
        if (!TextUtils.isEmpty(token)) {
            PrefsUtils.putString(context, "video_config_" + slotId, token);
        }
        ImpressionTracker.reportAnalysis(context, "video", "ads_request", slotId);
    }

    public static void trackFilled(Context context, String slotId) {
        ImpressionTracker.reportAnalysis(context, "video", AdEventNames.adsReadyEvent, slotId);
    }

    public static void track(Context context, String packageName) {
        ImpressionTracker.reportAnalysis(context, "video", AdEventNames.adsDisplayEvent, packageName);
    }

    public static String getShowDate(Context context, String slotId) {
        return PrefsUtils.getString(context, "show_date_" + slotId, "");
    }

    public static void setShowDate(Context context, String slotId, String date) {
        PrefsUtils.putString(context, "show_date_" + slotId, date);
    }

    public static int getShowCount(Context context, String slotId) {
        return (int) PrefsUtils.getLong(context, "show_count_" + slotId, 0L);
    }

    public static void addShowCount(Context context, String slotId) {
        PrefsUtils.putLong(context, "show_count_" + slotId, getShowCount(context, slotId) + 1);
    }

    public static void resetShowCount(Context context, String slotId) {
        PrefsUtils.putLong(context, "show_count_" + slotId, 0L);
    }

    /**
     * null when no config was stored for the slot or it does not parse.
     */
    public static VideoConfig getVideoConfig(Context context, String slotId) {
        String json = PrefsUtils.getString(context, "video_config_" + slotId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new VideoConfig(new JSONObject(json));
        } catch (JSONException e) {
            ExceptionHandlers.getHandler().handleException(e);
            return null;
        }
    }
}
