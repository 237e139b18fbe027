package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.Map;

/**
 * Contract for a network adapter that loads one native ad; the extras are the platform's
 * placement_id entries.
 */
public abstract class CustomEventNative {
    public abstract void loadNative(Context context, Map<String, String> serverExtras, CustomEventNativeListener listener);

    public abstract void registerNativeView(View view);

    public abstract void unregisterNativeView();

    public abstract void reLoad();

    public abstract void destroy();

    public interface CustomEventNativeListener {
        void onNativeLoaded(BaseNativeAd ad);

        void onNativeFailed(String errorMsg);

        void onNativeClicked();
    }
}
