package com.dorlelor.adsdk.listener;

import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.List;

public interface MultipleListener extends BaseListener {
    void onAdLoaded(List<BaseNativeAd> ads);
}
