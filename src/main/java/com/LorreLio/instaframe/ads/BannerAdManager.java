/*
 * Runs a banner waterfall: entries added with addAd are tried one at a time in list order, inside
 * a RelativeLayout held only weakly. Entries must be added before bindToLayout, which otherwise
 * finds an empty list and only logs. bindToLayout either re-adds a loaded banner or resets to the
 * first entry, and showCurrentAd creates the AdMob or Facebook view for the current index with a
 * listener. Those listeners write currentIndex, loadState and currentAd directly, call
 * showCurrentAd again on failure and notify the AdStateListener on success or when the last entry
 * fails. resumeAll and pauseAll forward lifecycle calls to AdMob views.
 */
package com.LorreLio.instaframe.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class BannerAdManager {
    String                logTag     = getClass().getName() + ":[ADTools banner]";
    String                adName     = "BannerAd";
    ArrayList<AdEntry>    adList     = new ArrayList<AdEntry>();
    int                   currentIndex = 0;                            // current ad index
    /**
     * Notified by the listeners; when null, a failure on the last entry is not reported and the
     * index runs past the end.
     */
    AdStateListener       listener;
    WeakReference         adViewRef;                                   // root layout the banner is placed in
    int                   loadState  = AdState.IDLE;                   // one of the AdState constants
    AdEntry               currentAd;                                   // entry whose view has loaded
    
    public final void resumeAll() {
        // Only AdMob views are resumed, and each entry's exception is caught so one failing view
        // does not stop the others.
        for (AdEntry ae : adList) {
            try {
                if(null!= ae.adView && null!=ae.adType &&ae.adType== AdType.AD_TYPE_ADMOB) {
                ( (AdView)ae.adView).resume();
            }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public final void pauseAll() {
        for (AdEntry ae : adList) {
            try {
                if(null!= ae.adView && null!=ae.adType &&ae.adType== AdType.AD_TYPE_ADMOB) {
                    ( (AdView)ae.adView).pause();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public final void setAdName(String name) {
        this.adName = name;
    }
    
    public final void addAd(AdEntry ae) {
        this.adList.add(ae);
        Log.d(logTag, ae.toString());
    }
    
    public final void bindToLayout(RelativeLayout layout, AdStateListener listener) {
        
        // Clears the previous layout first, because a view that still has a parent cannot be added
        // to the new layout when a loaded banner is reused.
        if(null!=this.adViewRef && null!=this.adViewRef.get()) {
            ((RelativeLayout) adViewRef.get()).removeAllViews();
        }
        this.adViewRef = new WeakReference(layout);
        this.listener = listener;
        
        // A loaded banner is moved without a new request. While LOADING neither branch runs, so
        // the pending request continues and its callbacks reach the new listener.
        if(this.loadState==AdState.LOADED) {
            Log.d(logTag, "change view: " + toString());
            showCurrentAd();
        }
        else if(this.loadState==AdState.IDLE || this.loadState==AdState.FAILED || this.loadState==AdState.EXPIRED) {
            destroyAds();
            // All entries get the same request time, so a later entry's logged load time includes
            // earlier failures. For example, if the first entry fails after 2 s and the second
            // loads 1 s later, the logged time is about 3000 ms.
            for(AdEntry ae : this.adList) {
                ae.requestTime = System.currentTimeMillis();
            }
            layout.removeAllViews();
            this.currentIndex = 0;
            this.showCurrentAd();
        }
    }
    
    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("adname:").append(this.adName).append(", now index:").append(this.currentIndex).append(", nodelist: ");
        for(int i=0; i<this.adList.size(); ++i) {
            AdEntry ae = this.adList.get(i);
            sb.append("index:").append(i).append(", desc").append(ae.toString());
        }
        if(null!=currentAd) {
            sb.append(", current view : ").append(currentAd.adView.toString());
        }
        return sb.toString();
    }
    
    static private RelativeLayout.LayoutParams createBannerParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }
    
    final void showCurrentAd() {
        if(this.adList.size() == 0) {
            Log.e(this.logTag, "adlist is 0!");
            return;
        }
        RelativeLayout liteAd = (RelativeLayout) this.adViewRef.get();
        if(null==liteAd) {
            Log.e(this.logTag, "root layout is null");
            return;
        }

        // every ad in the list has already been tried
        if(this.currentIndex > this.adList.size() - 1) {
            this.currentIndex = 0;
            Log.e(this.logTag, "all ad already try");
            return;
        }

        //reuse the old ad view
        boolean isReuse = (this.loadState==AdState.LOADED)?true : false;
        AdEntry current = this.adList.get(this.currentIndex);
        
        if(isReuse && null!=this.currentAd){
            liteAd.addView((View)currentAd.adView, createBannerParams());
            return;
        }

        AnalyticEvent.logEvent(liteAd.getContext(), this.adName + "_new_loading");
        Log.d(this.logTag, "start load: " + current.toString());
        
        // The view is added and its listener set before loadAd, and the entry keeps the view so
        // the listeners and destroyAds can reach it. Entries of any other type get no view and
        // leave loadState unchanged.
        if(current.adType == AdType.AD_TYPE_ADMOB) {
            AdView adView = new AdView(liteAd.getContext());
            adView.setAdUnitId(current.unitId);
            adView.setAdSize(AdSize.BANNER);
            liteAd.addView(adView, createBannerParams());
            
            AdMobBannerListener adl = new AdMobBannerListener(this, current);
            adView.setAdListener(adl);

            AdRequest ar = new AdRequest.Builder().build();
            adView.loadAd(ar);
            current.adView = adView;
            this.loadState = AdState.LOADING;
        }
        else if(current.adType == AdType.AD_TYPE_FACEBOOK) {
            liteAd.getContext();
            // Its load results are handled by FacebookInterstitialListener, which applies the same
            // advance-or-exhaust rule as the AdMob listener.
            com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(liteAd.getContext(),
                                                                           current.unitId,
                                                                           com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            FacebookInterstitialListener fb = new FacebookInterstitialListener(this, current);
            fbAdView.setAdListener(fb);
            liteAd.addView(fbAdView, createBannerParams());
            fbAdView.loadAd();
            
            this.loadState = AdState.LOADING;
            current.adView = fbAdView;
        }
        
    }
    
    private void destroyAds() {
        Iterator<AdEntry> adEi = adList.iterator();
        while(adEi.hasNext()) {
            AdEntry ae = adEi.next();
            if(null!=ae.adView) {
                // Destroys each created view by its runtime type and clears adView, so the entry
                // builds a fresh view on its next turn.
                if(ae.adView instanceof AdView) {
                    ((AdView)ae.adView).destroy();
                }
                else if(ae.adView instanceof com.facebook.ads.AdView) {
                    ((com.facebook.ads.AdView)ae.adView).destroy();
                }
                ae.adView = null;
            }
        }
    }
}
