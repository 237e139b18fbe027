// Stand-in for AdMob's NativeAppInstallAdView, which is not served; see NativeAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public final class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }

    public void setNativeAd(NativeAppInstallAd ad) {
        bind(ad);
    }
}
