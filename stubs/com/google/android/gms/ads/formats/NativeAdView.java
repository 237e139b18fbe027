// Stand-in for AdMob's native ad view base, which is not served: it holds the asset views the app
// registers, and setNativeAd makes each of them report taps on the ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {
    View headlineView;
    View bodyView;
    View callToActionView;
    View imageView;
    View iconView;

    NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) { headlineView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setImageView(View view) { imageView = view; }
    public View getImageView() { return imageView; }

    void bind(final NativeAd ad) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.onClick();
            }
        };
        for (View v : new View[]{headlineView, bodyView, callToActionView, imageView, iconView}) {
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
    }
}
