package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.webkit.WebSettings;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

public class UserAgentUtils {
    /**
     * The WebView user agent, or the system http agent when WebView is not available.
     */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
            return System.getProperty("http.agent");
        }
    }
}
