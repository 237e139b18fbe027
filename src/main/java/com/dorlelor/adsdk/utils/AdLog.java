/*
 * Gates every Android log call behind DebugConfig.isDebug(), so nothing is written unless debug
 * mode is on, and builds tags cut to at most 23 characters. Exceptions and errors are turned into
 * text by StackTraces.getStackTrace and logged at error level.
 */
package com.dorlelor.adsdk.utils;

import android.util.Log;

import com.dorlelor.adsdk.prefs.DebugConfig;

public class AdLog {
    private static final int MAX_TAG_LENGTH = 23;

    private AdLog() {}

    /**
     * Truncates the tag passed in to at most 23 characters.
     */
    public static String truncateTag(String tag) {
        // Example: a 30-character tag keeps its first 23 characters, shorter tags come back
        // unchanged, and a null tag throws NullPointerException.
        if (tag.length() > MAX_TAG_LENGTH) {
            if (tag.length() > MAX_TAG_LENGTH) {
                tag = tag.substring(0, MAX_TAG_LENGTH);
            }
        }
        return tag;
    }

    /**
     * For convenience, will create a log tag from the name of the class
     */
    public static String tagOf(Class outerClass) {
        return truncateTag(outerClass.getSimpleName());
    }

    public static void debug(String tag, String message) {
        // The flag is read on every call, so switching debug mode takes effect at once.
        if (DebugConfig.isDebug()) {
            Log.d(tag, message);
        }
    }
    public static void verbose(String tag, String message) {
        if (DebugConfig.isDebug()) {
            Log.v(tag, message);
        }
    }
    public static void info(String tag, String message) {
        if (DebugConfig.isDebug()) {
            Log.i(tag, message);
        }
    }
    public static void warning(String tag, String message) {
        if (DebugConfig.isDebug()) {
            Log.w(tag, message);
        }
    }
    public static void error(String tag, String message) {
        if (DebugConfig.isDebug()) {
            Log.e(tag, message);
        }
    }
    public static void logException(Exception ex, String tag) {
        error(tag, StackTraces.getStackTrace(ex));
    }

    public static void logError(Error error, String tag) {
        error(tag, StackTraces.getStackTrace(error));
    }
}
