/*
 * Handles state changes from the save-screen native ad source. When an ad is ready and loaded, it
 * adds an ad entry to the save activity's adapter. When ads run out it only logs.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;

import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.ads.AdStateListener;

final class AdsSaveAdListener implements AdStateListener {
    private AdsSaveActivity activity;
    AdsSaveAdListener(AdsSaveActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdsExhausted() {
        Log.e("msc","onError");
    }

    @Override
    public void onAdReady() {
        Log.e("msc","onAdLoaded");
        if (AdManager.getSaveNativeAdSource().hasLoadedAd()) {
            Log.e("msc","can show ads");
            activity.adapter.addAdsItem("item_ads");
        }
        // Clears the source's listener whether or not an entry was added, so this listener takes
        // no further part after the first ready event.
        AdManager.getSaveNativeAdSource().setListener(null);
    }
}
