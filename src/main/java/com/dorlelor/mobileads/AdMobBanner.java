/*
 * Connects a Google Mobile Ads AdView to the mediation layer's CustomEventBanner contract.
 * loadBanner checks that the server extras carry an ad unit id, then creates and sizes the AdView,
 * attaches a BannerListener and starts the request. That listener later reports load, failure and
 * click to the stored CustomEventBannerListener, and destroy detaches it and releases the view.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.mediation.CustomEventBanner;
import com.dorlelor.adsdk.mediation.CustomEventBanner.CustomEventBannerListener;

import java.util.Map;

public class AdMobBanner extends CustomEventBanner {
    private static final String AD_UNIT_ID = "ad_unit_id";
    CustomEventBannerListener mBannerListener;
    AdView mAdView;

    @Override
    public void loadBanner(Context context, Map<String, Object> serverExtras, CustomEventBannerListener customEventBannerListener) {
        Log.d("PingStart", "start loading Google banner");
        // Stored before validation so the invalid-extras branch can report through it.
        mBannerListener = customEventBannerListener;
        if (extrasAreValid(serverExtras)) {
            String adUnitId = (String) serverExtras.get(AD_UNIT_ID);
            mAdView = new AdView(context);
            mAdView.setAdUnitId(adUnitId);
            mAdView.setAdListener(new BannerListener());
            // Full width with automatic height lets the SDK fit the banner to its container
            // instead of using a fixed size.
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT);
            mAdView.setAdSize(adSize);
            AdRequest request = new AdRequest.Builder().build();
            // If the Google Mobile Ads classes cannot be loaded at runtime, the error is reported
            // as a no-fill and passed to the shared handler instead of reaching the caller.
            try {
                mAdView.loadAd(request);
            } catch (NoClassDefFoundError e) {
                Log.d("pingStart", "banner load failed:" + e.getMessage());
                mBannerListener.onBannerFailed("Third-party network failed to provide an ad.");
                ExceptionHandlers.getHandler().handleError(e);
            }
        } else {
            mBannerListener.onBannerFailed("Native Network or Custom Event adapter was configured incorrectly.");
        }
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            // Clearing the listener before destroying the view detaches this adapter from any
            // later events from that view.
            mAdView.setAdListener(null);
            mAdView.destroy();
        }
    }

    private boolean extrasAreValid(Map<String, Object> serverMap) {
        String unitId = (String) serverMap.get(AD_UNIT_ID);
        return !TextUtils.isEmpty(unitId);
    }

    private class BannerListener extends AdListener {

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("PingStart", "Google Play Services banner ad failed to load.");
            if (mBannerListener != null) {
                // The SDK error code is not passed on; every load failure is reported with this
                // one fixed message.
                mBannerListener.onBannerFailed("can't find the adapter you have added");
            }
        }

        @Override
        public void onAdOpened() {
            Log.d("PingStart", "Google Play Services banner ad clicked.");
            if (mBannerListener != null) {
                mBannerListener.onBannerClicked();
            }
        }

        @Override
        public void onAdLoaded() {
            Log.d("PingStart", "Google Play Services banner ad loaded successfully. Showing ad...");
            if (mBannerListener != null) {
                // The loaded AdView itself is handed to the mediation listener for display.
                mBannerListener.onBannerLoaded(mAdView);
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    }

}
