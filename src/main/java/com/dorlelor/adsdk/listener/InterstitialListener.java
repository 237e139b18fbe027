package com.dorlelor.adsdk.listener;

public interface InterstitialListener extends BaseListener {
    void onAdLoaded();

    void onAdClosed();
}
