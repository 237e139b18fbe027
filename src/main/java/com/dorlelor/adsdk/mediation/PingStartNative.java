package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.manager.AdManager;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.adsdk.utils.AdConfigHelper;

import java.util.Map;

/**
 * One native ad for a slot, loaded through the mediation config like PingStartMultiple. It
 * delivers an Ad (the SDK's own), a FacebookNativeAd or an AdMobAdvanceNativeAd.
 */
public class PingStartNative extends BaseMediation {
    private final Context mContext;
    private NativeListener nativeListener;
    private PlatformChain loader;
    private BaseNativeAd loadedAd;

    public PingStartNative(Context context, String placementId) {
        mContext = context;
        AdConfigHelper.getInstance().requestAdConfig(context, this, placementId);
    }

    public void setAdListener(NativeListener listener) {
        nativeListener = listener;
    }

    public void loadAd() {
        startLoad(true);
    }

    @Override
    public void onRequestError(String errorMsg) {
        if (nativeListener != null) {
            nativeListener.onAdError(errorMsg);
        }
    }

    @Override
    void startLoad(boolean isLoad) {
        loadRequested = isLoad;
        if (!configReady || !loadRequested) {
            return;
        }
        if (loader == null) {
            loader = new PlatformChain(mContext, adPlatforms, platformConfigs, slotConfig) {
                @Override
                void load(String platform, Map params) {
                    if (OWN_PLATFORM.equals(platform)) {
                        final AdManager manager = new AdManager(context, (String) params.get("slot_id"));
                        adapter = manager;
                        manager.setListener(new NativeListener() {
                            @Override
                            public void onAdLoaded(BaseNativeAd ad) {
                                delivered(manager, ad);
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
                        final CustomEventNative custom = (CustomEventNative) adapter;
                        custom.loadNative(context, params, new CustomEventNative.CustomEventNativeListener() {
                            @Override
                            public void onNativeLoaded(BaseNativeAd ad) {
                                delivered(custom, ad);
                            }

                            @Override
                            public void onNativeFailed(String errorMsg) {
                                failed(custom, errorMsg);
                            }

                            @Override
                            public void onNativeClicked() {
                                clicked();
                            }
                        });
                    }
                }

                private void delivered(Object source, BaseNativeAd ad) {
                    if (isCurrent(source)) {
                        loaded();
                        loadedAd = ad;
                        if (nativeListener != null) {
                            nativeListener.onAdLoaded(ad);
                        }
                    }
                }

                private void clicked() {
                    if (nativeListener != null) {
                        nativeListener.onAdClicked();
                    }
                }

                @Override
                void onAllFailed(String errorMsg) {
                    if (nativeListener != null) {
                        nativeListener.onAdError(errorMsg);
                    }
                }
            };
        }
        loader.start();
    }

    public void registerNativeView(View view) {
        Object adapter = loader == null ? null : loader.adapter;
        if (adapter instanceof AdManager) {
            ((AdManager) adapter).registerClickView(loadedAd, view);
        } else if (adapter instanceof CustomEventNative) {
            ((CustomEventNative) adapter).registerNativeView(view);
        }
    }

    @Override
    public void destroy() {
        if (loader != null) {
            loader.stop();
            if (loader.adapter instanceof AdManager) {
                ((AdManager) loader.adapter).destroy();
            } else if (loader.adapter instanceof CustomEventNative) {
                ((CustomEventNative) loader.adapter).destroy();
            }
            loader = null;
        }
    }
}
