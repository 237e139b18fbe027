/*
 * Volley image callback that puts a downloaded icon bitmap into the holder's icon ImageView;
 * PingStartListener creates one for each non-Facebook icon request.
 */
package com.LorreLio.instaframe.ads;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zeus.ads.report.AdViewHolder;

final class IconImageListener implements ImageLoader.ImageListener {

    private AdViewHolder adView;

    IconImageListener(AdViewHolder adView) {
        this.adView = adView;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        if (imageContainer != null) {
            if (imageContainer.getBitmap() != null) {
                adView.getIconView().setImageBitmap(imageContainer.getBitmap());
            }
        }
    }

    /**
     * A failed download is ignored and leaves the icon view as inflated.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
