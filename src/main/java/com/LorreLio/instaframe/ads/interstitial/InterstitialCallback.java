/*
 * No-op base for interstitial events; subclasses override only the events they need.
 */
package com.LorreLio.instaframe.ads.interstitial;

public class InterstitialCallback {
    public void onError() {
    }

    public void onAdLoaded() {
    }

    public void onDisplay() {
    }

    public void onDismiss() {
    }

    public void onClickAd() {
    }
}
