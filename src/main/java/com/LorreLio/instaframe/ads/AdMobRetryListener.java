/*
 * Log-only listener swapped onto an AdMob view after its entry failed, so a repeated failure is
 * logged without moving the manager's index again.
 */
package com.LorreLio.instaframe.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdMobRetryListener extends AdListener {
    private BannerAdManager manager;

    AdMobRetryListener(BannerAdManager mgr) {
        this.manager = mgr;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e(this.manager.logTag, "[google] ad load err again, code:" + errorCode);
    }
}
