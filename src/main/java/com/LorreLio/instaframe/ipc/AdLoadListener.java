/*
 * Shows the interstitial ad held by the owning EditorService as soon as it finishes loading.
 */
package com.LorreLio.instaframe.ipc;

import com.LorreLio.instaframe.ads.interstitial.InterstitialCallback;

class AdLoadListener extends InterstitialCallback {

    final EditorService service;
    AdLoadListener(EditorService eService) {
        service = eService;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        service.mInterstitialAdUi.showAd();
    }
}
