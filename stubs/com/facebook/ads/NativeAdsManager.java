// Stand-in for Facebook Audience Network's NativeAdsManager, which is not served (shape as the app
// calls it). A load answers on the main looper with the requested number of native ads, each named
// after the placement and its position, or with the error the network gives for the placement.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        final AdError error = AdError.check(placementId);
        AdError.answer(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    ads.clear();
                    for (int i = 1; i <= count; i++) {
                        NativeAd ad = new NativeAd(context, placementId);
                        ad.fill(placementId + " #" + i);
                        ads.add(ad);
                    }
                }
                if (listener != null) {
                    if (error == null) {
                        listener.onAdsLoaded();
                    } else {
                        listener.onAdError(error);
                    }
                }
            }
        });
    }

    public boolean isLoaded() {
        return !ads.isEmpty();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
