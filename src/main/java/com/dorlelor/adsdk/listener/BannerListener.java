package com.dorlelor.adsdk.listener;

import android.view.View;

public interface BannerListener extends BaseListener {
    void onAdLoaded(View bannerView);
}
