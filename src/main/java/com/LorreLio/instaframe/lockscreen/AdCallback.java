/*
 * Listens for ad state and, on a ready signal, marks the activity's mShowAd and asks the
 * lock-screen native ad source to put its next ad into mAdView.
 */
package com.LorreLio.instaframe.lockscreen;

import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.ads.AdStateListener;

final class AdCallback implements AdStateListener {
    private CthulhuActivity activity;

    AdCallback(CthulhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        // mShowAd is checked and set before showing, so a second onAdReady call does not replace
        // the ad already shown.
        if (!this.activity.mShowAd) {
            this.activity.mShowAd = true;
            AdManager.getLockScreenNativeAdSource().showNextAd(this.activity, this.activity.mAdView);
        }
    }

    @Override
    public final void onAdsExhausted() {
    }
}
