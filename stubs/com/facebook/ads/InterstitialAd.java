// Stand-in for Facebook Audience Network's InterstitialAd (4.x API shape), which is not served. A load
// answers on the main looper; show() uses the ad up and reports displayed, then dismissed, as the
// stand-in has no screen of its own.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final AdError error = AdError.check(placementId);
        AdError.answer(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = error == null;
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, error);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdError.answer(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onLoggingImpression(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
