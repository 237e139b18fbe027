/*
 * Connects the Google Mobile Ads native advanced loader to the mediation layer's CustomEventNative
 * contract. loadNative checks three server extras, builds an AdLoader for content ads, install ads
 * or both, and sends the request. The SDK then calls onContentAdLoaded or onAppInstallAdLoaded,
 * which store the ad, set mIsContentAd and hand a wrapped AdMobAdvanceNativeAd to the listener.
 * registerNativeView and unregisterNativeView read that flag to pick which ad view to bind, so
 * they depend on a load callback having run first. The inner NativeAdListener reports failures and
 * opens, and tears down state on failure or close.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.mediation.CustomEventNative;
import com.dorlelor.adsdk.mediation.CustomEventNative.CustomEventNativeListener;

import java.util.Map;

public class AdMobAdvanceNative extends CustomEventNative implements
        NativeAppInstallAd.OnAppInstallAdLoadedListener,
        NativeContentAd.OnContentAdLoadedListener {
    /**
     * Keys into the server extras map; all three must be non-empty strings or loading fails with
     * the configuration error.
     */
    private static final String APP_ID = "app_id";
    private static final String AD_TYPE = "ad_type";
    private static final String AD_UNIT_ID = "ad_unit_id";
    CustomEventNativeListener mCustomEventNativeListener;
    private AdLoader mAdLoader;
    private AdRequest mRequest;
    private NativeAppInstallAd mNativeInstallAd;
    private NativeContentAd mNativeContentAd;
    private NativeContentAdView mNativeContentAdView;
    private NativeAppInstallAdView mNativeInstallAdView;
    private boolean mIsContentAd;

    @Override
    public void loadNative(Context context, Map serverExtras, CustomEventNativeListener customEventNativeListener) {
        // Stored before validation so every failure path below, including the invalid-extras
        // branch, can report through it.
        mCustomEventNativeListener = customEventNativeListener;
        if (extrasAreValid(serverExtras)) {
            String unitId = (String) serverExtras.get(AD_UNIT_ID);
            String adType = (String) serverExtras.get(AD_TYPE);
            String appId = (String) serverExtras.get(APP_ID);
            MobileAds.initialize(context, appId);
            // adType picks which native formats the loader accepts: "content" or "install"
            // registers one callback, "hybrid" registers both so whichever format is served
            // arrives through its matching callback; any other value fails without sending a
            // request.
            if (adType.equals("content")) {
                mAdLoader = new AdLoader.Builder(context, unitId)
                        .forContentAd(this)
                        .withAdListener(new NativeAdListener()).build();
            } else if (adType.equals("install")) {

                mAdLoader = new AdLoader.Builder(context, unitId)
                        .forAppInstallAd(this)
                        .withAdListener(new NativeAdListener()).build();
            } else if (adType.equals("hybrid")) {
                mAdLoader = new AdLoader.Builder(context, unitId)
                        .forContentAd(this)
                        .forAppInstallAd(this)
                        .withAdListener(new NativeAdListener()).build();
            } else {
                mCustomEventNativeListener.onNativeFailed("Native Network or Custom Event adapter was configured incorrectly.");
                return;
            }
            // Kept in a field so reLoad can send the same request again on the same loader.
            mRequest = new AdRequest.Builder().build();

            // A NoClassDefFoundError means the Google Mobile Ads classes cannot be loaded at
            // runtime; it is reported as a no-fill and passed to the shared error handler instead
            // of propagating.
            try {
                mAdLoader.loadAd(mRequest);
            } catch (NoClassDefFoundError e) {
                if (mCustomEventNativeListener != null) {
                    mCustomEventNativeListener.onNativeFailed("Third-party network failed to provide an ad.");
                }
                ExceptionHandlers.getHandler().handleError(e);
            }
        } else {
            mCustomEventNativeListener.onNativeFailed("Native Network or Custom Event adapter was configured incorrectly.");
        }
    }

    /**
     * A missing key yields null, which TextUtils.isEmpty treats the same as an empty string.
     */
    private boolean extrasAreValid(Map<String, Object> serverMap) {
        String unitId = (String) serverMap.get(AD_UNIT_ID);
        String adType = (String) serverMap.get(AD_TYPE);
        String appId = (String) serverMap.get(APP_ID);
        return !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(adType) && !TextUtils.isEmpty(appId);
    }

    /**
     * Also called by NativeAdListener on failure and close. Dropping the loader and request makes
     * a later reLoad report "unspecified error" instead of loading; any native ad already received
     * is released through its own destroy().
     */
    @Override
    public void destroy() {

        if (mAdLoader != null) {
            mAdLoader = null;
        }

        if (mRequest != null) {
            mRequest = null;
        }

        if (mNativeContentAd != null) {
            mNativeContentAd.destroy();
        }

        if (mNativeInstallAd != null) {
            mNativeInstallAd.destroy();
        }

    }

    /**
     * Binds for whichever format arrived last: it finds the enclosing platform ad view, makes the
     * given view its call-to-action and attaches the ad. Before any load callback the flag is
     * false, so the install branch runs; if no matching ad view encloses the view, only an error
     * is logged.
     */
    @Override
    public void registerNativeView(View view) {
        if (mIsContentAd) {
            findContentAdView(view);
            if (mNativeContentAdView != null) {
                mNativeContentAdView.setCallToActionView(view);
                mNativeContentAdView.setNativeAd(mNativeContentAd);
            } else {
                Log.e("PingStart", "NativeContentAdView is required");
            }
        } else {
            findInstallAdView(view);
            if (mNativeInstallAdView != null) {
                mNativeInstallAdView.setCallToActionView(view);
                mNativeInstallAdView.setNativeAd(mNativeInstallAd);
            } else {
                Log.e("PingStart", "NativeInstallAdView is required");
            }
        }

    }

    /**
     * Only clears the call-to-action on the ad view found by the last registerNativeView; the ad
     * stays attached.
     */
    @Override
    public void unregisterNativeView() {
        if (mIsContentAd) {
            if (mNativeContentAdView != null) {
                mNativeContentAdView.setCallToActionView(null);
            }
        } else {
            if (mNativeInstallAdView != null) {
                mNativeInstallAdView.setCallToActionView(null);
            }
        }

    }

    /**
     * Results of the repeated request arrive through the same load callbacks as the first load;
     * after destroy, or if no loader was built, the listener gets a failure instead.
     */
    @Override
    public void reLoad() {
        if (mAdLoader != null && mRequest != null) {
            mAdLoader.loadAd(mRequest);
        } else {
            if (mCustomEventNativeListener != null) {
                mCustomEventNativeListener.onNativeFailed("unspecified error");
            }

        }
    }

    /**
     * Setting mIsContentAd here is what steers registerNativeView and unregisterNativeView to the
     * content-ad view.
     */
    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        mIsContentAd = true;
        mNativeContentAd = nativeContentAd;
        AdMobAdvanceNativeAd adMobAdvanceNativeAd = new AdMobAdvanceNativeAd();
        adMobAdvanceNativeAd.setAdType("content");
        adMobAdvanceNativeAd.setNetworkName("AdMob");
        adMobAdvanceNativeAd.setNativeContentAd(nativeContentAd);
        if (mCustomEventNativeListener != null) {
            mCustomEventNativeListener.onNativeLoaded(adMobAdvanceNativeAd);
        }
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        mIsContentAd = false;
        mNativeInstallAd = nativeAppInstallAd;
        AdMobAdvanceNativeAd adMobAdvanceNativeAd = new AdMobAdvanceNativeAd();
        adMobAdvanceNativeAd.setAdType("install");
        adMobAdvanceNativeAd.setNetworkName("AdMob");
        adMobAdvanceNativeAd.setNativeInstallAd(nativeAppInstallAd);
        if (mCustomEventNativeListener != null) {
            mCustomEventNativeListener.onNativeLoaded(adMobAdvanceNativeAd);
        }
    }

    /**
     * Failure and close both call destroy(), so reLoad fails afterwards; onAdOpened is the only
     * event reported as a click, and the other overrides just defer to the base class.
     */
    private class NativeAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            destroy();
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            destroy();
            if (mCustomEventNativeListener != null) {
                // The numeric SDK error code becomes the failure message, e.g. code 3 is reported
                // as "3".
                mCustomEventNativeListener.onNativeFailed(String.valueOf(errorCode));
            }
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            if (mCustomEventNativeListener != null) {
                mCustomEventNativeListener.onNativeClicked();
            }
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    }

    // Walks up the view hierarchy to the enclosing NativeContentAdView, or null if there is none.
    private void findContentAdView(View view) {
        View current = view;
        while (current != null && !(current instanceof NativeContentAdView)) {
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        mNativeContentAdView = (NativeContentAdView) current;
    }

    // Walks up the view hierarchy to the enclosing NativeAppInstallAdView, or null if there is none.
    private void findInstallAdView(View view) {
        View current = view;
        while (current != null && !(current instanceof NativeAppInstallAdView)) {
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        mNativeInstallAdView = (NativeAppInstallAdView) current;
    }
}
