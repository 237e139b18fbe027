// Stand-in for Facebook Audience Network's MediaView (4.x API shape), which is not served: it shows
// the native ad's cover image.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        ImageView cover = new ImageView(getContext());
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), cover);
    }
}
