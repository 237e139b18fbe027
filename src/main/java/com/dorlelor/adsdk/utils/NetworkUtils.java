/*
 * Queries connectivity through ConnectivityManager, checking permissions before asking for network
 * state. It also URL-encodes strings as UTF-8 and passes an encoding failure to the shared
 * ExceptionHandlers handler.
 */
package com.dorlelor.adsdk.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetworkUtils {
    /**
     * get network info
     * @param context Context
     * @return info
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, so callers must check before use.
        return cm.getActiveNetworkInfo();
    }

    public static String encode(String url) {
        String result = "";

        try {
            // Uses form encoding, so a space becomes '+'; on failure the initial empty result is
            // returned.
            result = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }

        return result;
    }

    /**
     * 判断网络是否可用
     * @param context Context
     * @return 网络状态
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        boolean isAvailable = false;
        boolean hasPermission;

        hasPermission = PermissionUtils.hasPermission(context, Manifest.permission.INTERNET);
        if (!hasPermission) {
            return false;
        }
        // Without ACCESS_NETWORK_STATE the state can't be queried, so the network is assumed
        // available; without INTERNET the answer is always false.
        hasPermission = PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        if (!hasPermission) {
            return true;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes this throw NullPointerException, which is caught below,
            // so the result stays false.
            isAvailable = cm.getActiveNetworkInfo().isConnected();
        } catch (NullPointerException e) {
            // no active network
        }
        return isAvailable;
    }
}
