/*
 * Receives AdMob banner callbacks for one entry of a BannerAdManager and drives its waterfall by
 * writing the manager's package-private fields directly. A successful load makes the entry
 * current, marks the manager LOADED and tells its listener. A failure either moves the manager on
 * to the next entry or, on the last entry with a listener present, marks it FAILED and reports
 * exhaustion. Opens and loads are also sent to analytics under the manager's ad name.
 */
package com.LorreLio.instaframe.ads;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdMobBannerListener extends AdListener {
    private BannerAdManager manager;
    private AdEntry adEntry;

    AdMobBannerListener(BannerAdManager mgr, AdEntry adEntry) {
        this.manager = mgr;
        this.adEntry = adEntry;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Log.d(this.manager.logTag, "[google] ad close");
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e(this.manager.logTag, "[google] ad load err, code:" + errorCode);
        // Advances unless this is the last entry and a listener exists. Without a listener the
        // index goes past the end on the last entry, e.g. with two entries index 1 becomes 2, and
        // showCurrentAd then resets it to 0 and makes no further request.
        if(this.manager.currentIndex != this.manager.adList.size() - 1 || this.manager.listener == null) {
            // Swaps the failed view's listener for a log-only one, so further events from that
            // view no longer move the index.
            if(this.adEntry.adType == AdType.AD_TYPE_ADMOB) {
                ((AdView)this.adEntry.adView).setAdListener(new AdMobRetryListener(this.manager));
            }
            else if(this.adEntry.adType == AdType.AD_TYPE_FACEBOOK) {
                ((com.facebook.ads.AdView)this.adEntry.adView).setAdListener(new FacebookBannerListener(this.manager));
            }

            this.manager.currentIndex++;
            this.manager.showCurrentAd();
        }
        else {
            this.manager.loadState = AdState.FAILED;
            this.manager.currentAd = null;
            this.manager.listener.onAdsExhausted();
        }

    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.d(this.manager.logTag, "[google] ad after left application");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        Log.d(this.manager.logTag, "[google] ad open");
        AnalyticEvent.logEvent(((RelativeLayout)this.manager.adViewRef.get()).getContext(), this.manager.adName + "_new_click");
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.manager.currentAd = this.adEntry;
        this.adEntry.loadedTime = System.currentTimeMillis();
        Log.d(this.manager.logTag, "[google] ad loaded view:" + this.manager.currentAd.adView.toString() + ", time:" +
                                   (this.adEntry.loadedTime - this.adEntry.requestTime));
        Bundle b = new Bundle();
        b.putString("ad", "ad" + this.manager.currentIndex);
        AnalyticEvent.logEvent(((RelativeLayout)this.manager.adViewRef.get()).getContext(), this.manager.adName + "_new_loaded", b,
                               this.adEntry.loadedTime - this.adEntry.requestTime);
        this.manager.loadState = AdState.LOADED;
        if(this.manager.listener != null) {
            this.manager.listener.onAdReady();
        }

    }
}
