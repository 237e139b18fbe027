/*
 * Adapts an in-memory LRU cache to Volley's ImageLoader.ImageCache, so ImageLoader can reuse
 * decoded bitmaps by request key; sizing and eviction come from BitmapMemoryCache.
 */
package com.LorreLio.instaframe.ads;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapLruCache implements ImageLoader.ImageCache {
    private LruCache cache = new BitmapMemoryCache();

    @Override
    public final Bitmap getBitmap(String key) {
        return (Bitmap)this.cache.get(key);
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        this.cache.put(key, bitmap);
    }
}
