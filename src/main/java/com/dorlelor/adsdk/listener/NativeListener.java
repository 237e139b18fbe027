package com.dorlelor.adsdk.listener;

import com.dorlelor.adsdk.model.BaseNativeAd;

public interface NativeListener extends BaseListener {
    void onAdLoaded(BaseNativeAd ad);
}
