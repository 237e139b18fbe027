/*
 * Declares the contract for a custom banner adapter: it loads one view from a context and extras,
 * reports the loaded view, a failure, a click or leaving the app to the nested listener, and
 * releases it in destroy.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventAdView {
    protected abstract void loadAdView(Context context, Map<String, Object> localExtras,
                                              CustomEventAdViewListener customEventAdViewListener);

    protected abstract void destroy();

    public interface CustomEventAdViewListener {
        void onAdViewLoaded(View view);

        void onAdViewFailed(String errorMsg);

        void onAdViewClicked();

        void onLeaveApplication();
    }
}
