// Stand-in for AdMob's NativeContentAdView, which is not served; see NativeAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public final class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setLogoView(View view) { iconView = view; }
    public View getLogoView() { return iconView; }

    public void setNativeAd(NativeContentAd ad) {
        bind(ad);
    }
}
