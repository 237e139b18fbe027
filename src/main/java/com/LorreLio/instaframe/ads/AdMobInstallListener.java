/*
 * Counterpart of the content-ad listener for AdMob app-install ads: it marks the entry LOADED with
 * a timestamp, reports it, and binds the ad into a new holder with bindAppInstallAd.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.zeus.ads.report.AdViewHolder;

final class AdMobInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    private NativeAdManager manager;
    private AdEntry adItem;
    private Context context;


    AdMobInstallListener(NativeAdManager manager, AdEntry adItem, Context context) {
        this.manager = manager;
        this.adItem = adItem;
        this.context = context;
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd adObj) {
        Log.d(manager.tag, "[admob] appinstall ad loaded : " + adItem.toString());
        adItem.loadedTime = System.currentTimeMillis();
        adItem.status = AdState.LOADED;
        AdManager.logAdLoaded(context, manager.adName, adItem);

        AdViewHolder holder =  new AdViewHolder(adItem);
        holder  = NativeAdManager.bindAppInstallAd(holder, context, adObj);
        // Assigned before onAdReady, so a listener that calls pickAd and then showAdView finds the
        // bound overlay.
        adItem.zeusAd = holder;

        if (manager.listener != null) {
            manager.listener.onAdReady();
        }
    }
}
