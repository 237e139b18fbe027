/*
 * Loads one Facebook native ad and hands it to the mediation layer as a FacebookNativeAd whose
 * title, body, image URLs and call to action are copied from the Facebook ad. loadNative checks
 * the placement id and starts the load; the context and placement id are kept so reLoad can
 * destroy the current ad and build a new one from them. Load, error and click callbacks go to the
 * stored listener, which destroy clears.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.dorlelor.adsdk.mediation.CustomEventNative;

import java.util.Map;

public class FacebookNative extends CustomEventNative implements AdListener {
    private static final String PLACEMENT_ID_KEY = "placement_id";

    private CustomEventNativeListener mNativeListener;
    private String mPlacementId;
    private NativeAd mNativeAd;
    /**
     * Kept so that reLoad can build a new NativeAd without the caller passing a context again.
     */
    private Context mContext;

    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private static final String ERROR_UNSPECIFIED = "unspecified error";

    @Override
    public void loadNative(Context context, Map<String, String> serverExtras,
            CustomEventNativeListener customEventNativeListener) {

        mNativeListener = customEventNativeListener;
        mContext = context;

        if (extrasAreValid(serverExtras)) {
            mPlacementId = serverExtras.get(PLACEMENT_ID_KEY);
            facebookNative();
        } else {
            // Reported synchronously; mNativeAd stays as it was, so reLoad does nothing after a
            // failure on the first load.
            mNativeListener.onNativeFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private void facebookNative() {
        // Builds a new ad on every call; mContext and mPlacementId must already be set.
        mNativeAd = new NativeAd(mContext, mPlacementId);
        mNativeAd.setAdListener(this);
        mNativeAd.loadAd();
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        return !TextUtils.isEmpty(serverExtras.get(PLACEMENT_ID_KEY));
    }

    @Override
    public void registerNativeView(View view) {
        // Does nothing until a load has been started.
        if (mNativeAd != null) {
            mNativeAd.registerViewForInteraction(view);
        }
    }

    @Override
    public void unregisterNativeView() {
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
        }
    }

    @Override
    public void reLoad() {
        if (mNativeAd != null) {
            // The current ad is destroyed before a replacement is built, so only one ad is held at
            // a time.
            mNativeAd.destroy();
            facebookNative();
        }
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            // The listener is cleared only when an ad exists.
            mNativeListener = null;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("PingStart", "Facebook native ad load successfully.");
        // Reads mNativeAd rather than the ad argument; they are the same object, since this
        // listener is only attached to mNativeAd.
        FacebookNativeAd nativeAd = new FacebookNativeAd(mNativeAd);
        nativeAd.setTitle(mNativeAd.getAdTitle());
        nativeAd.setDescription(mNativeAd.getAdBody());
        // Assumes the ad has both an icon and a cover image.
        nativeAd.setIconUrl(mNativeAd.getAdIcon().getUrl());
        nativeAd.setCoverImageUrl(mNativeAd.getAdCoverImage().getUrl());
        nativeAd.setCallToAction(mNativeAd.getAdCallToAction());
        nativeAd.setNetworkName("facebook");

        if (mNativeListener != null) {
            mNativeListener.onNativeLoaded(nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (mNativeListener != null) {
            mNativeListener.onNativeFailed(error.getErrorMessage());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (mNativeListener != null) {
            mNativeListener.onNativeClicked();
        }
    }

    /**
     * Impressions are not forwarded.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
