/*
 * Receives an AdMob content-format native ad for one AdEntry. It stamps the entry as LOADED with
 * its load time and reports it through AdManager. It then binds the ad into a fresh AdViewHolder
 * with NativeAdManager.bindContentAd and stores that holder on the entry before telling the
 * manager's current listener, if there is one, that an ad is ready.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.zeus.ads.report.AdViewHolder;

final class AdMobContentListener implements NativeContentAd.OnContentAdLoadedListener {

    private NativeAdManager manager;
    private AdEntry adItem;
    private Context context;


    AdMobContentListener(NativeAdManager manager, AdEntry adItem, Context context) {
        this.manager = manager;
        this.adItem = adItem;
        this.context = context;
    }

    @Override
    public final void onContentAdLoaded(NativeContentAd adObj) {
        Log.d(manager.tag, "[admob] content ad loaded : " + adItem.toString());
        adItem.loadedTime = System.currentTimeMillis();
        adItem.status = AdState.LOADED;
        AdManager.logAdLoaded(context, manager.adName, adItem);


        AdViewHolder holder =  new AdViewHolder(adItem);
        holder = NativeAdManager.bindContentAd(holder, context, adObj);
        adItem.zeusAd = holder;

        if (manager.listener != null) {
            manager.listener.onAdReady();
        }
    }
}
