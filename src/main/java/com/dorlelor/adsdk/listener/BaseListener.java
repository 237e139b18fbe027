package com.dorlelor.adsdk.listener;

public interface BaseListener {
    void onAdError(String error);

    void onAdClicked();
}
