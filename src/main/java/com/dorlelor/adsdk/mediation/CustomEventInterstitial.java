package com.dorlelor.adsdk.mediation;

import android.content.Context;

import java.util.Map;

/**
 * Contract for a network adapter that loads and shows an interstitial.
 */
public abstract class CustomEventInterstitial {
    public abstract void loadInterstitial(Context context, Map<String, String> serverExtras, CustomEventInterstitialListener listener);

    public abstract void showInterstitial();

    public abstract boolean isAdReady();

    public abstract void destroy();

    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(String errorMsg);

        void onInterstitialDisplayed();

        void onInterstitialClosed();

        void onInterstitialClicked();
    }
}
