/*
 * Defines the contract for an adapter that loads several native ads at once. loadMultipleAds takes
 * a context, string extras and a requested count, and reports the ad list, a failure message or a
 * click to the nested listener. Views are bound to and released from each ad through the register
 * and unregister pair, while reLoad and destroy cover reuse and teardown.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.List;
import java.util.Map;

public abstract class CustomEventMultiple  {
    public abstract void loadMultipleAds(Context context, Map<String, String> map, int count, CustomEventMultipleListener customEventMultipleListener);

    public abstract void registerAdView(BaseNativeAd baseAd, View view);

    public abstract void unregisterAdView(BaseNativeAd baseAd, View view);

    public abstract void reLoad();

    public abstract void destroy();

    public interface CustomEventMultipleListener {
        void onMultipleLoaded(List<? extends BaseNativeAd> ads);

        void onMultipleFailed(String errorMsg);

        void onMultipleClicked();
    }
}
