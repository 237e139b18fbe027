// Stand-in for AdMob's native AdLoader, which is not served. A load answers on the main looper with a
// plain app-install ad (or a content ad when only that format is asked for) whose texts name the ad
// unit, or with the error the network gives for the request through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final String adUnitId;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener adListener;
    private NativeAdOptions options;

    AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        int check = AdRequest.check(request, adUnitId);
        final int error = check == 0 && installListener == null && contentListener == null ? AdRequest.ERROR_CODE_INVALID_REQUEST : check;
        final boolean drawables = options == null || !options.returnUrlsForImageAssets;
        AdRequest.answer(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(error);
                    }
                } else if (installListener != null) {
                    installListener.onAppInstallAdLoaded(new NativeAppInstallAd(adUnitId, drawables, adListener));
                } else {
                    contentListener.onContentAdLoaded(new NativeContentAd(adUnitId, drawables, adListener));
                }
            }
        });
    }

    public static final class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            loader.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            loader.options = options;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
