package com.LorreLio.instaframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;

import java.io.File;

/**
 * "Shown" marks with a show count per key (prefs "shown"), and the editor's scratch folders.
 */
public final class FileUtils {
    public static final String rateKey = "rate";
    public static final String rateCountKey = rateKey + "_count";
    /** Below the app's cache directory. */
    public static final String CACHE_DIR = "edit";
    public static final String WORK_DIR = Environment.getExternalStorageDirectory() + "/" + AppConfig.frameUrl + "/.work";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shown", Context.MODE_PRIVATE);
    }

    /** Marks key as shown and counts the showing under key + "_count". */
    public static void markShown(Context context, String key) {
        SharedPreferences sp = prefs(context);
        sp.edit().putBoolean(key, true).putInt(key + "_count", sp.getInt(key + "_count", 0) + 1).apply();
    }

    public static void markShown(String key) {
        markShown(InstaFrameApp.getAppContext(), key);
    }

    public static int getCount(String countKey) {
        return prefs(InstaFrameApp.getAppContext()).getInt(countKey, 0);
    }

    /** Deletes what is inside the named folder of the cache directory. */
    public static void clean(Context context, String dir) {
        File[] files = new File(context.getCacheDir(), dir).listFiles();
        if (files != null)
            for (File file : files) deleteDir(file.getPath());
    }

    public static int countFiles(String dir) {
        File[] files = new File(dir).listFiles();
        return files == null ? 0 : files.length;
    }

    public static void deleteDir(String path) {
        com.dorlelor.adsdk.utils.FileUtils.deleteDir(path);
    }
}
