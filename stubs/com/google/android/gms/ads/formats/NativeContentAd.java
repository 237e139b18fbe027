// Stand-in for AdMob's NativeContentAd, which is not served; see NativeAd for how it is filled.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeContentAd extends NativeAd {
    public NativeContentAd(String adUnitId, boolean drawables, AdListener listener) {
        super(adUnitId, "Open", drawables, listener);
    }

    public Image getLogo() {
        return image;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
