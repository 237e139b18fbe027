/*
 * Loads a batch of Facebook native ads through a NativeAdsManager and hands them to the mediation
 * layer as a list of FacebookNativeAd objects. loadMultipleAds stores the context, the requested
 * count and the listener, and loadFacebookMultiple builds a fresh manager from those fields.
 * reLoad repeats that step only after a manager exists. The view registration methods expect ads
 * produced here, since they cast to FacebookNativeAd.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.dorlelor.adsdk.mediation.CustomEventMultiple;
import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.ArrayList;
import java.util.Map;

public class FacebookMultiple extends CustomEventMultiple implements
        NativeAdsManager.Listener {
    private static final String PLACEMENT_ID_KEY = "placement_id";

    private CustomEventMultipleListener mListener;
    private Context mContext;
    private String mPlacementId;
    /**
     * Number of ads requested, passed straight to the manager constructor.
     */
    private int mRequestNumber;
    /**
     * Replaced on every load; null before the first load and after destroy, which makes reLoad a
     * no-op.
     */
    private NativeAdsManager mManager;

    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private static final String ERROR_UNSPECIFIED = "unspecified error";

    @Override
    public void loadMultipleAds(Context context, Map<String, String> serverExtras,
            int requestNumber, CustomEventMultipleListener listener) {
        mListener = listener;
        mContext = context;
        mRequestNumber = requestNumber;

        if (extrasAreValid(serverExtras)) {
            mPlacementId = serverExtras.get(PLACEMENT_ID_KEY);
            loadFacebookMultiple();
        } else {
            // No manager is created, so reLoad will do nothing afterwards.
            mListener.onMultipleFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        return !TextUtils.isEmpty(serverExtras.get(PLACEMENT_ID_KEY));
    }

    @Override
    public void destroy() {
        // Only drops references; with mListener null, later manager callbacks reach no one.
        mContext = null;
        mListener = null;
        mManager = null;
    }

    @Override
    public void registerAdView(BaseNativeAd baseAd, View view) {
        // baseAd must be a FacebookNativeAd as built in onAdsLoaded; any other type throws
        // ClassCastException.
        if (baseAd != null) {
            ((FacebookNativeAd) baseAd).getNativeAd().registerViewForInteraction(view);
        }

    }

    @Override
    public void unregisterAdView(BaseNativeAd baseAd, View view) {
        if (baseAd != null) {
            ((FacebookNativeAd) baseAd).getNativeAd().unregisterView();
        }
    }

    @Override
    public void reLoad() {
        if (mManager != null) {
            // Reuses the stored context, placement id and count.
            loadFacebookMultiple();
        }
    }

    @Override
    public void onAdsLoaded() {
        if (mManager != null) {
            // If the manager reports it is not loaded, nothing is sent to the listener.
            if (mManager.isLoaded()) {
                ArrayList<BaseNativeAd> baseAds = new ArrayList<BaseNativeAd>();
                // May be below mRequestNumber: requesting 5 with 3 unique ads gives a list of 3.
                int count = mManager.getUniqueNativeAdCount();
                for (int i = 0; i < count; i++) {
                    // Each call advances the manager to its next ad.
                    NativeAd facebookAd = mManager.nextNativeAd();
                    FacebookNativeAd nativeAd = new FacebookNativeAd(facebookAd);
                    nativeAd.setTitle(facebookAd.getAdTitle());
                    nativeAd.setDescription(facebookAd.getAdBody());
                    // Assumes every ad has both an icon and a cover image.
                    nativeAd.setIconUrl(facebookAd.getAdIcon().getUrl());
                    nativeAd.setCoverImageUrl(facebookAd.getAdCoverImage().getUrl());
                    nativeAd.setCallToAction(facebookAd.getAdCallToAction());
                    nativeAd.setNetworkName("facebook");
                    baseAds.add(nativeAd);
                }
                if (mListener != null) {
                    mListener.onMultipleLoaded(baseAds);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onMultipleFailed("Facebook native ads manager is null");
            }
        }
    }

    @Override
    public void onAdError(AdError error) {
        if (mListener != null) {
            mListener.onMultipleFailed(error.getErrorMessage());
        }
    }

    private void loadFacebookMultiple() {
        mManager = new NativeAdsManager(mContext, mPlacementId,
                mRequestNumber);
        mManager.setListener(FacebookMultiple.this);
        // MediaCacheFlag.ALL asks the manager to cache all media before reporting the ads as
        // loaded.
        mManager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }
}
