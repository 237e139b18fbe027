/*
 * LRU cache limited to 8388608 bytes (8 MiB) in total, with each bitmap weighed as row bytes times
 * height, e.g. 400 * 100 = 40000 for a 100x100 ARGB_8888 bitmap.
 */
package com.LorreLio.instaframe.ads;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapMemoryCache extends LruCache {
    BitmapMemoryCache() {
        super(8388608);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmapcache = (Bitmap)value;
        return bitmapcache.getRowBytes() * bitmapcache.getHeight();
    }
}
