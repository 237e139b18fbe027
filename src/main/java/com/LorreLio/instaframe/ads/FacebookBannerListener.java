/*
 * Log-only listener swapped onto a Facebook banner view after its entry failed. It logs errors and
 * ignores loads, clicks and impressions, so that view's later events no longer touch the manager's
 * index or state.
 */
package com.LorreLio.instaframe.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FacebookBannerListener implements AdListener {
    private BannerAdManager manager;

    FacebookBannerListener(BannerAdManager mgr) {
        this.manager = mgr;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.e(this.manager.logTag, "[facebook] ad load err, code:" + adError.getErrorCode() + ", msg:" +
                                   adError.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
