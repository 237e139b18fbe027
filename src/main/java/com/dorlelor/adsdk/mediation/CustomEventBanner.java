package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Contract for a network adapter that loads a banner view.
 */
public abstract class CustomEventBanner {
    public abstract void loadBanner(Context context, Map<String, Object> serverExtras, CustomEventBannerListener listener);

    public abstract void destroy();

    public interface CustomEventBannerListener {
        void onBannerLoaded(View view);

        void onBannerFailed(String errorMsg);

        void onBannerClicked();
    }
}
