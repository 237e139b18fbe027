// Stand-in for Flurry Analytics' FlurryAgent in the shape the app calls (the served 12.1.0 lacks
// setUseHttps and onStartSession(Context, String)). It keeps the session and logs events locally.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static String apiKey;
    private static int sessions;
    private static boolean useHttps;

    public static void setUseHttps(boolean https) {
        useHttps = https;
    }

    public static synchronized void onStartSession(Context context, String key) {
        apiKey = key;
        sessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (sessions > 0) {
            sessions--;
        }
    }

    public static void logEvent(String event) {
        logEvent(event, null);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + (params == null ? "" : " " + params) + " key=" + apiKey + " sessions=" + sessions + " https=" + useHttps);
    }
}
