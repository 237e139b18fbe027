// Stand-in for Facebook Audience Network's NativeAd (4.x API shape), which is not served. A load
// answers on the main looper with texts naming the placement and plain colour images derived from it
// (the stand-in network serves no image URLs, so getUrl is null), or with the error the network gives
// for it. Taps on registered views report onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private String title;
    private String body;
    private final List<View> registered = new ArrayList<>();
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loadAd(EnumSet.of(MediaCacheFlag.NONE));
    }

    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        final AdError error = AdError.check(placementId);
        AdError.answer(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (error == null) {
                    fill(placementId);
                }
                if (adListener != null) {
                    if (error == null) {
                        adListener.onAdLoaded(NativeAd.this);
                    } else {
                        adListener.onError(NativeAd.this, error);
                    }
                }
            }
        });
    }

    void fill(String name) {
        title = "Ad · " + name;
        body = "Sponsored by " + name;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return title == null ? null : "Install Now";
    }

    public String getAdSocialContext() {
        return title == null ? null : placementId;
    }

    public Image getAdIcon() {
        return title == null ? null : new Image(0xFF000000 | title.hashCode());
    }

    public Image getAdCoverImage() {
        return title == null ? null : new Image(0xFF000000 | ~title.hashCode());
    }

    /** Shows the image on the view; an ad that is not loaded has none. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null && view != null) {
            view.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
        unregisterView();
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (!destroyed && adListener != null) {
                        adListener.onAdClicked(NativeAd.this);
                    }
                }
            });
            registered.add(v);
        }
    }

    public void unregisterView() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
    }

    public void destroy() {
        destroyed = true;
        unregisterView();
    }

    public enum MediaCacheFlag {
        NONE, ALL
    }

    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }

        public String getUrl() {
            return null;
        }
    }
}
