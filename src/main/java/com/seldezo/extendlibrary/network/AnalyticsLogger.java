/*
 * Wraps a Facebook AppEventsLogger made from the given context. Each log method first calls
 * ensureLogger, which rebuilds a null logger from the context, and logs only when that call allows
 * it.
 */
package com.seldezo.extendlibrary.network;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public final class AnalyticsLogger {

    private Context context;
    private AppEventsLogger logger;

    public AnalyticsLogger(Context context) {
        this.context = context;
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Returns true to mean "skip", and only when both logger and context are null; otherwise it
     * builds the logger if needed and returns false.
     */
    private boolean ensureLogger() {
        boolean result = false;
        if (logger == null) {
            if (context != null) {
                logger = AppEventsLogger.newLogger(context);
            } else {
                result = true;
            }
        }
        return result;
    }

    public final void logEvent(String event) {
        if (!ensureLogger()) {
            logger.logEvent(event);
        }
    }

    public final void logInstall(String referrer){
        if (!ensureLogger()) {
            // The event name is "install_" plus the raw referrer, e.g.
            // "install_utm_source=alpha42".
            logger.logEvent("install_" + referrer);
        }
    }
}
