/*
 * Connects a Google Mobile Ads InterstitialAd to the mediation layer's CustomEventInterstitial
 * contract. Callers run loadInterstitial, then wait for onInterstitialLoaded or poll isAdReady,
 * then call showInterstitial. The inner InterstitialAdListener turns each SDK lifecycle event into
 * the matching mediation callback, and destroy only detaches that listener from the ad.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial.CustomEventInterstitialListener;

import java.util.Map;

public class AdMobInterstitial extends CustomEventInterstitial {
    private static final String AD_UNIT_ID = "ad_unit_id";
    CustomEventInterstitialListener mInterstitialListener;
    private InterstitialAd mInterstitialAd;

    @Override
    public void loadInterstitial(Context context, Map serverExtras,
                                 CustomEventInterstitialListener customEventInterstitialListener) {
        // Stored before validation so both the configuration-error branch and the
        // NoClassDefFoundError path can report through it.
        mInterstitialListener = customEventInterstitialListener;
        if (extrasAreValid(serverExtras)) {
            String adUnitId = (String) serverExtras.get(AD_UNIT_ID);
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(adUnitId);
            mInterstitialAd.setAdListener(new InterstitialAdListener());
            AdRequest request = new AdRequest.Builder().build();
            // A NoClassDefFoundError, meaning the Google Mobile Ads classes are not available at
            // runtime, is turned into a no-fill failure instead of propagating.
            try {
                mInterstitialAd.loadAd(request);
            } catch (NoClassDefFoundError e) {
                mInterstitialListener.onInterstitialFailed("Third-party network failed to provide an ad.");
            }
        } else {
            mInterstitialListener.onInterstitialFailed("Native Network or Custom Event adapter was configured incorrectly.");
        }
    }

    /**
     * Showing before the SDK has finished loading is reported to the listener as a failure, so
     * callers check isAdReady first; with no listener the attempt is only logged.
     */
    @Override
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (mInterstitialListener != null) {
                Log.d("PingStart", "Tried to show a Google interstitial ad before it finished loading. Please try again.");
                mInterstitialListener.onInterstitialFailed("unspecified error");
            } else {
                Log.d("PingStart", "Interstitial listener not instantiated. Please load interstitial again.");
            }

        }
    }

    /**
     * Stays false until loadInterstitial has created the ad and the SDK has finished loading it.
     */
    @Override
    public boolean isAdReady() {
        boolean isReady = false;
        if (mInterstitialAd != null) {
            Log.d("PingStart", "AdmobInterstitial isAdReady ");
            isReady = mInterstitialAd.isLoaded();
        }
        return isReady;
    }

    /**
     * Removing the listener stops SDK events from reaching the mediation listener; the
     * InterstitialAd field itself is left in place.
     */
    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
        }
    }

    private boolean extrasAreValid(Map<String, Object> serverMap) {
        String unitId = (String) serverMap.get(AD_UNIT_ID);
        return !TextUtils.isEmpty(unitId);
    }

    /**
     * Leaving the application is what gets reported as the click, while onAdOpened is reported as
     * the ad being displayed.
     */
    private class InterstitialAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            Log.d("PingStart", "Google Play Services interstitial ad dismissed.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialClosed();
            }
        }

        @Override
        public void onAdLoaded() {
            Log.d("PingStart", "Google Play Services interstitial ad loaded successfully.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            Log.d("PingStart", "Showing Google Play Services interstitial ad.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialDisplayed();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("PingStart", "Google Play Services interstitial ad failed to load.");
            if (mInterstitialListener != null) {
                // The SDK error code is dropped; every load failure gives the same generic
                // message.
                mInterstitialListener.onInterstitialFailed("unspecified error");
            }

        }

        @Override
        public void onAdLeftApplication() {
            Log.d("PingStart", "Google Play Services interstitial ad clicked.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialClicked();
            }
        }
    }
}
