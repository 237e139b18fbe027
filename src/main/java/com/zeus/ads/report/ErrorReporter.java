package com.zeus.ads.report;

import android.util.Log;

/**
 * Sink for exceptions that are caught and must not be thrown on; it logs them.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Exception e) {
        Log.w("ErrorReporter", e);
    }
}
