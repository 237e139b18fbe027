/*
 * Handles the load results of one Facebook banner entry for a BannerAdManager through the
 * interstitial listener interface, using only its error, load and click callbacks for the
 * waterfall. A load makes the entry current, marks the manager LOADED, reports the load time to
 * analytics and notifies the listener. An error advances to the next entry or, on the last entry
 * with a listener present, reports exhaustion.
 */
package com.LorreLio.instaframe.ads;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

final class FacebookInterstitialListener implements InterstitialAdListener {
    private BannerAdManager manager;
    private AdEntry         adEntry;

    FacebookInterstitialListener(BannerAdManager mgr, AdEntry adEntry) {
        this.manager = mgr;
        this.adEntry = adEntry;
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        Log.d(this.manager.logTag, "[facebook] ad display");
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        Log.d(this.manager.logTag, "[facebook] ad dimiss");
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.e(this.manager.logTag, "[facebook] ad load err, code:" + adError.getErrorCode() + ", msg:" +
                                   adError.getErrorMessage());
        // Advances unless this is the last entry and a listener exists; in this branch the failed
        // view keeps this listener.
        if(this.manager.currentIndex != this.manager.adList.size() - 1 || this.manager.listener == null) {
            this.manager.currentIndex++;
            this.manager.showCurrentAd();
        }
        else {
            // On the last entry, the view's listener is swapped for a log-only one before the
            // manager is marked FAILED and exhaustion is reported, e.g. when three entries have
            // failed down to index 2.
            if(this.adEntry.adType == AdType.AD_TYPE_ADMOB) {
                ((AdView)this.adEntry.adView).setAdListener(new AdMobRetryListener(this.manager));
            }
            else if(this.adEntry.adType == AdType.AD_TYPE_FACEBOOK) {
                ((com.facebook.ads.AdView)this.adEntry.adView).setAdListener(new FacebookBannerListener(this.manager));
            }

            this.manager.currentAd = null;
            this.manager.loadState = AdState.FAILED;
            this.manager.listener.onAdsExhausted();
        }

    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.manager.currentAd = this.adEntry;
        this.adEntry.loadedTime = System.currentTimeMillis();
        Log.d(this.manager.logTag, "[facebook] ad loaded : " + this.adEntry.toString());
        Bundle b = new Bundle();
        // Tags the event with the index, e.g. "ad1" for the second entry, and passes the
        // milliseconds since the shared request time.
        b.putString("ad", "ad" + this.manager.currentIndex);
        AnalyticEvent.logEvent(((RelativeLayout)this.manager.adViewRef.get()).getContext(), this.manager.adName + "_new_loaded", b,
                               this.adEntry.loadedTime - this.adEntry.requestTime);
        this.manager.loadState = AdState.LOADED;
        if(this.manager.listener != null) {
            this.manager.listener.onAdReady();
        }

    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d(this.manager.logTag, "[facebook] ad click");
        AnalyticEvent.logEvent(((RelativeLayout)this.manager.adViewRef.get()).getContext(), this.manager.adName + "_new_click");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
