/*
 * Facebook Audience Network callbacks for one AdEntry's NativeAd. On a load it marks the entry
 * LOADED, binds the NativeAd held in adItem.adView into a new holder and tells the manager
 * listener that an ad is ready. On an error it marks the entry FAILED and fires onAdsExhausted.
 * Clicks are reported through AdManager.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.zeus.ads.report.AdViewHolder;

final class FacebookAdListener implements AdListener {

    private NativeAdManager manager;
    private AdEntry adItem;
    private Context context;


    FacebookAdListener(NativeAdManager manager, AdEntry adItem, Context context) {
        this.manager = manager;
        this.adItem = adItem;
        this.context = context;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.d(manager.tag, "[facebook] ad error : code:" + adError.getErrorCode() + ", msg:" + adError.getErrorMessage() + ", node:" + adItem.toString());
        adItem.status = AdState.FAILED;
        AdManager.logAdLoadFailed(context, manager.adName, adItem);

        if (manager.listener != null) {
            manager.listener.onAdsExhausted();
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d(manager.tag, "[facebook] ad loaded : " + adItem.toString());
        adItem.loadedTime = System.currentTimeMillis();
        adItem.status = AdState.LOADED;
        AdManager.logAdLoaded(context, manager.adName, adItem);

        AdViewHolder adView = new AdViewHolder(adItem);

        // adItem.adView is the NativeAd that loadAds created and attached this listener to, so the
        // cast inside bindFacebookAd holds.
        adView = NativeAdManager.bindFacebookAd(adView, context, adItem.adView);

        adItem.zeusAd = adView;

        if (manager.listener != null) {
            manager.listener.onAdReady();
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d(manager.tag, "[facebook] ad click");

        AdManager.logAdClicked(context, manager.adName, adItem);
    }

    /**
     * This listener reports no impressions; only loads, failures and clicks reach AdManager from
     * here.
     */
    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
