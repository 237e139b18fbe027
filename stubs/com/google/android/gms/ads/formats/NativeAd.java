// Stand-in for AdMob's native ad base, which is not served. The stand-in network fills the assets
// from the request: texts name the ad unit, images are plain colour drawables derived from it. Taps
// on a bound ad view report onAdOpened and onAdLeftApplication to the loader's AdListener.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    final String headline;
    final String body;
    final String callToAction;
    final Image image;
    final AdListener listener;
    boolean destroyed;

    NativeAd(String adUnitId, String callToAction, boolean drawables, AdListener listener) {
        this.headline = "Ad · " + adUnitId;
        this.body = "Sponsored by " + adUnitId;
        this.callToAction = callToAction;
        this.image = new Image(drawables ? new ColorDrawable(0xFF000000 | adUnitId.hashCode()) : null);
        this.listener = listener;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    public void destroy() {
        destroyed = true;
    }

    void onClick() {
        if (!destroyed && listener != null) {
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
