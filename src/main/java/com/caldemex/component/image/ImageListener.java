/*
 * Callbacks for one load; url is the URL the caller passed to load, even when a cached fallback
 * was used.
 */
package com.caldemex.component.image;

import android.graphics.drawable.Drawable;

public interface ImageListener {
    void onLoaded(String url, Drawable drawable, ImageOptions options);
    void onFailed(String url, ImageOptions options);
    void onCancelled(String url, ImageOptions options);
}
