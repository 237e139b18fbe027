package com.dorlelor.adsdk.events;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.innermodel.Ad;
import com.dorlelor.adsdk.innermodel.UserInfo;
import com.dorlelor.adsdk.network.request.AdDataRequest;
import com.dorlelor.adsdk.utils.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Sends impression and click tracking URLs and analysis events; responses are not read.
 */
public class ImpressionTracker {
    public static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            if (!TextUtils.isEmpty(array.optString(i))) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static void sendTrackUrls(Context context, long clickTime, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdDataRequest request = new AdDataRequest(Request.Method.GET, url, null, null);
            request.setTag(ApiConstants.trackImpressionAction);
            RequestManager.getInstance().addRequest(request);
        }
    }

    /**
     * impression true sends the ad's impression URLs, false its click tracking URLs.
     */
    public static void postEvent(Context context, Ad ad, boolean impression) {
        sendTrackUrls(context, ad.getClickTime(), impression ? ad.getImpressionUrls() : ad.getClickTrackUrls());
    }

    public static void reportAnalysis(Context context, final String category, final String event, final String message) {
        UserInfo.getInstance().init(context);
        final String publisher = UserInfo.getInstance().queryData("user_publisher_id");
        AdDataRequest request = new AdDataRequest(Request.Method.POST, ApiConstants.analysisUrl, null, null) {
            @Override
            protected Map getRequestParams() {
                Map<String, String> params = new HashMap<>();
                params.put("publisher_id", publisher == null ? "" : publisher);
                params.put("category", category);
                params.put("event", event);
                params.put("msg", message == null ? "" : message);
                return params;
            }
        };
        RequestManager.getInstance().addRequest(request);
    }
}
