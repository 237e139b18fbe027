// Stand-in for AdMob's AdRequest, which is not served; a request carries nothing but is needed to load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    AdRequest() {
    }

    /** What the stand-in network answers for a request: 0 to fill it, else an AdMob error code. */
    static int check(AdRequest request, String adUnitId) {
        return request == null || adUnitId == null || adUnitId.trim().isEmpty() ? ERROR_CODE_INVALID_REQUEST : 0;
    }

    /** Answers arrive later on the main thread, as from a real network. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
