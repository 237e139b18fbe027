// Stand-in for Facebook Audience Network's AdError (4.x API shape), which is not served.
package com.facebook.ads;

public class AdError {
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal Error");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** What the stand-in network answers for a placement: null to fill it, else its error. */
    static AdError check(String placementId) {
        return placementId == null || placementId.trim().isEmpty() ? new AdError(1011, "Invalid placement id") : null;
    }

    /** Answers arrive later on the main thread, as from a real network. */
    static void answer(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }
}
