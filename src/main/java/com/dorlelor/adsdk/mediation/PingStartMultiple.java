/*
 * Loads a batch of native ads for one placement. The constructor asks the shared AdConfigHelper
 * for the placement's mediation config, passing itself as the callback, and loadAd marks a load as
 * requested. startLoad builds and runs a MultipleAdapter only when the inherited configReady flag
 * is set and a load was requested, handing it the inherited platform lists, slot config, count and
 * listener. Register, unregister and reload calls go to that adapter and are skipped until it
 * exists. destroy drops both the adapter and the helper reference.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dorlelor.adsdk.events.ImpressionTracker;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.listener.MultipleListener;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.adsdk.network.config.AdConfigData;
import com.dorlelor.adsdk.utils.AdConfigHelper;
import com.dorlelor.adsdk.utils.AdLog;

public class PingStartMultiple extends BaseMediation {
    private static final String TAG = PingStartMultiple.class.getSimpleName();
    private Context mContext;
    private MultipleListener multipleListener;
    private MultipleAdapter multipleLoader;
    private AdConfigHelper configHelper;
    private int adCount;
    /**
     * The config request starts here, before setListener can be called, so an error that arrives
     * first is only logged and never reaches a listener.
     */
    public PingStartMultiple(Context context, String placementId, int count) {
        this.mContext = context;
        this.adCount = count;
        configHelper = AdConfigHelper.getInstance();
        configHelper.requestAdConfig(context, this, placementId);
    }

    @Override
    public void onRequestSuccess(AdConfigData adConfigData) {
        super.onRequestSuccess(adConfigData);
    }

    @Override
    public void onRequestError(String errorMsg) {
        // The error is reported to the listener and tracked for analysis only when a listener is
        // set; otherwise it is just logged.
        if (multipleListener != null) {
            multipleListener.onAdError(errorMsg);
            ImpressionTracker.reportAnalysis(mContext, "Mediation Config", "ads_error", errorMsg);
        } else {
            Log.d("PingStart", "MultipleNatives listener not instantiated. Please load MultipleNatives again.");
        }
    }

    public void setListener(MultipleListener listener) {
        multipleListener = listener;
    }

    public void loadAd() {
        startLoad(true);
    }

    @Override
    void startLoad(boolean isLoad) {
        // The request flag is stored even when the config is not ready yet, but in that case
        // nothing is loaded.
        try {
            this.loadRequested = isLoad;
            if(this.configReady && loadRequested) {
                AdLog.info(TAG, "start loadAd ");
                // The adapter is created once and reused on later loads, and it keeps the listener
                // it was given at creation, so calling setListener after the first load does not
                // reach it.
                if (multipleLoader == null) {
                    multipleLoader = new MultipleAdapter(mContext, this.adPlatforms, this.platformConfigs, this.slotConfig, adCount, multipleListener);
                }
                multipleLoader.loadAds();
            }
        } catch (Exception e) {
            if(multipleListener != null){
                multipleListener.onAdError("can't find the adapter you have added");
            }else{
                Log.d("PingStart","MultipleNatives listener not instantiated. Please load MultipleNatives again.");
            }
            ExceptionHandlers.getHandler().handleException(e);
        }

    }

    public void registerNativeView(BaseNativeAd mediationNativeBanner, View nativeAdView) {
        if (multipleLoader != null) {
            multipleLoader.registerNativeView(mediationNativeBanner, nativeAdView);
        }
    }

    public void unregisterNativeView(BaseNativeAd mediationNativeBanner, View nativeAdView) {
        if (multipleLoader != null) {
            multipleLoader.unregisterNativeView(mediationNativeBanner, nativeAdView);
        }
    }

    public void reLoadAd() {
        if (multipleLoader != null) {
            multipleLoader.reloadAds();
        }
    }

    @Override
    public void destroy() {
        // After destroy the adapter is null, so the forwarding methods do nothing until a new load
        // builds a fresh adapter.
        if (multipleLoader != null) {
            multipleLoader.destroy();
            multipleLoader = null;
        }
        if (configHelper != null) {
            configHelper = null;
        }

    }
}
