package com.dorlelor.adsdk.exception;

import com.dorlelor.adsdk.utils.AdLog;

/**
 * The SDK's one exception sink: caught exceptions and errors are logged (in debug builds) and
 * swallowed, so the host app keeps running.
 */
public class ExceptionHandlers {
    private static final ExceptionHandlers HANDLER = new ExceptionHandlers();

    public static ExceptionHandlers getHandler() {
        return HANDLER;
    }

    public void handleException(Exception e) {
        AdLog.logException(e, "PingStart");
    }

    public void handleError(Error error) {
        AdLog.logError(error, "PingStart");
    }
}
