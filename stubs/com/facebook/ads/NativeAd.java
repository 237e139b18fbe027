// Stand-in for Facebook Audience Network's NativeAd (4.x API shape), which is not served. A load
// answers on the main looper with texts naming the placement (the stand-in network serves no images,
// so image URLs are null), or with the error the network gives for it. Taps on registered views
// report onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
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
        return new Image(null);
    }

    public Image getAdCoverImage() {
        return new Image(null);
    }

    /** Fetches the image off the main thread and sets it on the view; no URL, no fetch. */
    public static void downloadAndDisplayImage(Image image, final ImageView view) {
        if (image == null || image.url == null || view == null) {
            return;
        }
        final String url = image.url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // No image: the view keeps what it shows.
                }
            }
        }).start();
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

    @Override
    public void destroy() {
        destroyed = true;
        unregisterView();
    }

    public enum MediaCacheFlag {
        NONE, ALL
    }

    public static class Image {
        final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
