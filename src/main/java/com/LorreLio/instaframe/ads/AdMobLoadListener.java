/*
 * AdMob's failure callback for one entry: it marks the entry FAILED, reports the failure and fires
 * the manager listener's onAdsExhausted.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdMobLoadListener extends AdListener {

    private NativeAdManager manager;
    private AdEntry adItem;
    private Context context;


    AdMobLoadListener(NativeAdManager manager, AdEntry adItem, Context context) {
        this.manager = manager;
        this.adItem = adItem;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.d(manager.tag, "[admob] ad error code:" + errorCode + ", node:" + adItem.toString());
        // FAILED makes the entry eligible again on the next loadAds. onAdsExhausted fires for this
        // single entry even if other entries are still loading.
        adItem.status = AdState.FAILED;
        AdManager.logAdLoadFailed(context, manager.adName, adItem);

        if (manager.listener != null) {
            manager.listener.onAdsExhausted();
        }
    }
}
