package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's shared preferences file.
 */
public class PrefsUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pingstart_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void addStringToSet(Context context, String key, String value) {
        Set<String> set = new HashSet<>(getStringSet(context, key));
        set.add(value);
        prefs(context).edit().putStringSet(key, set).apply();
    }

    public static void removeStringFromSet(Context context, String key, String value) {
        Set<String> set = new HashSet<>(getStringSet(context, key));
        set.remove(value);
        prefs(context).edit().putStringSet(key, set).apply();
    }

    public static Set<String> getStringSet(Context context, String key) {
        return prefs(context).getStringSet(key, new HashSet<String>());
    }
}
