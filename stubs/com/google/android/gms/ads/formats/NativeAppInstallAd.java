// Stand-in for AdMob's NativeAppInstallAd, which is not served; see NativeAd for how it is filled.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class NativeAppInstallAd extends NativeAd {
    public NativeAppInstallAd(String adUnitId, boolean drawables, AdListener listener) {
        super(adUnitId, "Install", drawables, listener);
    }

    public Image getIcon() {
        return image;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
