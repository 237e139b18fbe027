/*
 * Adapts a Facebook interstitial ad to the mediation layer's CustomEventInterstitial contract.
 * loadInterstitial stores the mediation listener, checks the placement id, builds an
 * InterstitialAd with this object as its listener and starts the load. Facebook's load, show,
 * dismiss, click and error callbacks are forwarded to the stored listener, while impressions are
 * ignored. showInterstitial shows the ad only once it has loaded and otherwise reports a failure.
 * destroy clears the listener, so later callbacks are dropped.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial;

import java.util.Map;

public class FacebookInterstitial extends CustomEventInterstitial implements
        InterstitialAdListener {

    /**
     * Key in serverExtras that must hold a non-empty Facebook placement id.
     */
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private InterstitialAd mInterstitialAd;
    /**
     * Null before the first load and after destroy; every callback checks it before forwarding.
     */
    private CustomEventInterstitialListener mCustomListener;

    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private static final String ERROR_UNSPECIFIED = "unspecified error";

    @Override
    public void loadInterstitial(Context context, Map<String, String> serverExtras,
            CustomEventInterstitialListener customEventInterstitialListener) {
        // Stored before validation so the configuration failure in the else branch can still be
        // reported.
        mCustomListener = customEventInterstitialListener;

        if (extrasAreValid(serverExtras)) {
            Log.d("PingStart", "serverExtras is available");
            String placementId = serverExtras.get(PLACEMENT_ID_KEY);
            mInterstitialAd = new InterstitialAd(context, placementId);
            mCustomListener = customEventInterstitialListener;
            mInterstitialAd.setAdListener(this);
            // The result arrives later through onAdLoaded or onError, not as a return value.
            mInterstitialAd.loadAd();
        } else {
            Log.d("PingStart", "serverExtras is unavailable");
            // Reported synchronously; no ad is created, so mInterstitialAd keeps its earlier value
            // (null on a first load).
            mCustomListener.onInterstitialFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        // TextUtils.isEmpty treats null and "" alike, so a missing key and an empty value both
        // fail; serverExtras itself must not be null.
        return !TextUtils.isEmpty(serverExtras.get(PLACEMENT_ID_KEY));
    }

    @Override
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        } else if (mCustomListener != null) {
            Log.d("PingStart",
                    "Tried to show a Facebook interstitial ad before it finished loading. Please try again.");
            // Reuses the load-failure path, so the listener receives onInterstitialFailed with the
            // message of AdError.INTERNAL_ERROR; mInterstitialAd may be null here, which onError
            // never reads.
            onError(mInterstitialAd, AdError.INTERNAL_ERROR);
        } else {
            Log.d("PingStart",
                    "Interstitial listener not instantiated. Please load interstitial again.");
        }
    }

    @Override
    public boolean isAdReady() {
        // False before any load has been started.
        if (mInterstitialAd != null) {
            Log.d("PingStart","FacebookInterstitial  isAdReady ");
            return mInterstitialAd.isAdLoaded();
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            Log.d("PingStart","  FacebookInterstitial has destroyed");
            mInterstitialAd.destroy();
            // The listener is cleared only when an ad exists; after a configuration failure it
            // stays set.
            mCustomListener = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad failed to load.");
            mCustomListener.onInterstitialFailed(error.getErrorMessage());
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Showing Facebook interstitial ad.");
            mCustomListener.onInterstitialDisplayed();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad dismissed.");
            mCustomListener.onInterstitialClosed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad loaded successfully.");
            mCustomListener.onInterstitialLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad clicked.");
            mCustomListener.onInterstitialClicked();
        }
    }

    /**
     * Impressions are not passed to the mediation listener.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
