package com.LorreLio.instaframe.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.LorreLio.instaframe.R;

import org.json.JSONObject;

/**
 * Options of a local notification, read from the trigger broadcast's NOTIFICATION_OPTIONS JSON:
 * id, title, text, interval (ms, 0 = once), firstAt (trigger time, ms), soundUri, iconUri,
 * autoCancel, ongoing and led ("RRGGBB").
 */
public final class NotificationOptions {
    private final Context context;
    private JSONObject options = new JSONObject();

    public NotificationOptions(Context context) {
        this.context = context;
    }

    public NotificationOptions fromJson(JSONObject json) {
        this.options = json;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public JSONObject getOptions() {
        return options;
    }

    public int getId() {
        return options.optInt("id", 0);
    }

    public String getTitle() {
        return options.optString("title", context.getString(R.string.df));
    }

    public String getText() {
        return options.optString("text", "");
    }

    public long getInterval() {
        return options.optLong("interval", 0);
    }

    public long getTriggerTime() {
        return options.optLong("firstAt", System.currentTimeMillis());
    }

    public Uri getSoundUri() {
        return options.has("soundUri") ? Uri.parse(options.optString("soundUri")) : null;
    }

    public int getSmallIcon() {
        return R.drawable.ic_notification_small;
    }

    /** The picture at iconUri, else the app's large notification icon. */
    public Bitmap getLargeIcon() {
        try {
            if (options.has("iconUri"))
                return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(Uri.parse(options.optString("iconUri"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_large);
    }

    public boolean isAutoCancel() {
        return options.optBoolean("autoCancel", true);
    }

    public boolean isOngoing() {
        return options.optBoolean("ongoing", false);
    }

    public int getLedColor() {
        return Color.parseColor("#" + options.optString("led", "FFFFFF"));
    }
}
