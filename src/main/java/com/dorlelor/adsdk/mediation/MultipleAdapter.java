package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.innermodel.AdPlacementConfig;
import com.dorlelor.adsdk.listener.MultipleListener;
import com.dorlelor.adsdk.manager.AdManager;
import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads count native ads for PingStartMultiple from the first platform that has them.
 */
public class MultipleAdapter extends PlatformChain {
    private final int count;
    private final MultipleListener listener;

    public MultipleAdapter(Context context, List<String> platforms, Map<String, AdPlacementConfig> configs,
                           JSONObject slotConfig, int count, MultipleListener listener) {
        super(context, platforms, configs, slotConfig);
        this.count = count;
        this.listener = listener;
    }

    public void loadAds() {
        start();
    }

    @Override
    void load(String platform, Map params) {
        if (OWN_PLATFORM.equals(platform)) {
            final AdManager manager = new AdManager(context, (String) params.get("slot_id"), count);
            adapter = manager;
            manager.setListener(new MultipleListener() {
                @Override
                public void onAdLoaded(List<BaseNativeAd> ads) {
                    delivered(manager, ads);
                }

                @Override
                public void onAdError(String error) {
                    failed(manager, error);
                }

                @Override
                public void onAdClicked() {
                    clicked();
                }
            });
            manager.loadAd();
        } else {
            final CustomEventMultiple custom = (CustomEventMultiple) adapter;
            custom.loadMultipleAds(context, params, count, new CustomEventMultiple.CustomEventMultipleListener() {
                @Override
                public void onMultipleLoaded(List<? extends BaseNativeAd> ads) {
                    delivered(custom, (List<BaseNativeAd>) ads);
                }

                @Override
                public void onMultipleFailed(String errorMsg) {
                    failed(custom, errorMsg);
                }

                @Override
                public void onMultipleClicked() {
                    clicked();
                }
            });
        }
    }

    private void delivered(Object source, List<BaseNativeAd> ads) {
        if (isCurrent(source)) {
            loaded();
            if (listener != null) {
                listener.onAdLoaded(ads);
            }
        }
    }

    private void clicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    void onAllFailed(String errorMsg) {
        if (listener != null) {
            listener.onAdError(errorMsg);
        }
    }

    public void registerNativeView(BaseNativeAd ad, View view) {
        if (adapter instanceof AdManager) {
            ((AdManager) adapter).registerClickView(ad, view);
        } else if (adapter instanceof CustomEventMultiple) {
            ((CustomEventMultiple) adapter).registerAdView(ad, view);
        }
    }

    public void unregisterNativeView(BaseNativeAd ad, View view) {
        if (adapter instanceof AdManager) {
            view.setOnClickListener(null);
        } else if (adapter instanceof CustomEventMultiple) {
            ((CustomEventMultiple) adapter).unregisterAdView(ad, view);
        }
    }

    public void reloadAds() {
        if (adapter instanceof AdManager) {
            ((AdManager) adapter).reLoadAd();
        } else if (adapter instanceof CustomEventMultiple) {
            ((CustomEventMultiple) adapter).reLoad();
        } else {
            start();
        }
    }

    public void destroy() {
        stop();
        if (adapter instanceof AdManager) {
            ((AdManager) adapter).destroy();
        } else if (adapter instanceof CustomEventMultiple) {
            ((CustomEventMultiple) adapter).destroy();
        }
        adapter = null;
    }
}
