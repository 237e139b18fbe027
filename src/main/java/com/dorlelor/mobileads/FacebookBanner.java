/*
 * Connects a Facebook ads SDK AdView to the mediation layer's CustomEventBanner contract. The
 * class is itself the SDK's AdListener: loadBanner stores the mediation listener, creates a 320x50
 * AdView for the placement id from the server extras and registers this object on it. The
 * onAdLoaded, onError and onAdClicked callbacks then forward to that listener. destroy releases
 * the view and drops the listener.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dorlelor.adsdk.mediation.CustomEventBanner;
import com.dorlelor.adsdk.mediation.CustomEventBanner.CustomEventBannerListener;

import java.util.Map;

public class FacebookBanner extends CustomEventBanner implements AdListener {
    private AdView mAdView;
    private CustomEventBannerListener mBannerListener;

    private static final String PLACEMENT_ID_KEY = "placement_id";

    /**
     * Failure messages matching the text the other adapters in this package report.
     */
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_UNSPECIFIED = "unspecified error";


    /*
     * AdListener implementation/Overrides
     */
    @Override
    public void onAdLoaded(final Ad ad) {
        /*
         * Once banner ad is loaded successfully, act on it.
         */
        if (mBannerListener != null) {
            Log.d("PingStart", "Facebook banner ad loaded successfully.");
            mBannerListener.onBannerLoaded(mAdView);
        }

    }


    /**
     * The SDK's own error message is passed through as the failure text.
     */
    @Override
    public void onError(final Ad ad,
                        AdError error) {
        /*
         * If the ad fails to load, notify the listener.
         */

        if (mBannerListener != null) {
            Log.d("PingStart", "Facebook banner ad failed to load." + error.getErrorMessage());
            mBannerListener.onBannerFailed(error.getErrorMessage());
        }
    }


    /**
     * As in the other callbacks, nothing is reported once destroy has cleared mBannerListener.
     */
    @Override
    public void onAdClicked(final Ad ad) {
        if (mBannerListener != null) {
            Log.d("PingStart", "Facebook banner ad clicked.");
            mBannerListener.onBannerClicked();
        }
    }


    @Override
    public void onLoggingImpression(final Ad ad) {
        // Nothing to do.
    }

    /*
     * loadBanner - loads the banner ad. Reports load success or failure through
     * the onBannerLoaded() and onBannerFailed() callbacks.
     */
    @Override
    public void loadBanner(final Context context,
                           final Map<String, Object> serverExtras,
                           CustomEventBannerListener customEventBannerListener) {
        // Set the banner listener.
        mBannerListener = customEventBannerListener;

        // A missing or empty placement id fails at once with the configuration error, and no
        // AdView is created.
        if (extrasAreValid(serverExtras)) {
            Log.d("PingStart", "serverExtras is available");
            final String placementID = (String) serverExtras.get(PLACEMENT_ID_KEY);

            // The size is fixed at 320x50 whatever the container, unlike the full-width AdMob
            // banner.
            mAdView = new AdView(context, placementID, AdSize.BANNER_320_50);

            // Registering this adapter before loadAd lets the load result arrive at onAdLoaded or
            // onError.
            mAdView.setAdListener(this);
            mAdView.loadAd();

        } else {
            Log.d("PingStart", "serverExtras is unavailable");
            mBannerListener.onBannerFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private boolean extrasAreValid(Map<String, Object> serverExtras) {

        // An absent key gives null, which TextUtils.isEmpty treats as empty.
        return !TextUtils.isEmpty((String) serverExtras.get(PLACEMENT_ID_KEY));
    }

    @Override
    public void destroy() {

        if (mAdView != null) {

            /* Release the ad view and drop the listener. */
            Log.d("PingStart", "Facebook Banner destroy ");

            mAdView.destroy();
            // With the listener cleared, each callback's null check drops any event the view still
            // delivers.
            mBannerListener = null;

        }


    }
}
