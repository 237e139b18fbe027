/*
 * Adapts ImageLoader to DecodeCallbacks so decoders reach its shared state: resource lookups go to
 * the two-level memory cache, disk reads and writes go through the loader's keyed disk cache,
 * decode buffers are borrowed from and returned to the static pool, and decode errors go to the
 * loader's handler.
 */
package com.caldemex.component.cache;

import com.caldemex.component.image.common.ImageSize;
import com.caldemex.component.cache.decode.DecodeCallbacks;
import com.caldemex.component.cache.resource.Resource;

final class CacheBridge implements DecodeCallbacks {
    private ImageLoader imageLoader;

    CacheBridge(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final Resource getCachedResource(final RequestKey key) {
        return this.imageLoader.memoryCache.get(key);
    }

    @Override
    public final boolean isCachedSizeValid(final RequestKey key, final ImageSize imageSize) {
        // True only when a disk record exists and its key prefix matches; imageSize then points at
        // the payload.
        return this.imageLoader.loadFromDiskCache(key, imageSize);
    }

    @Override
    public final void putCachedBytes(final RequestKey key, final byte[] source) {
        this.imageLoader.writeCachedBytes(key, source);
    }

    @Override
    public final ImageSize getDecodeSize() {
        return ImageLoader.bitmapPool.obtain();
    }

    @Override
    public final void releaseDecodeSize(final ImageSize size) {
        ImageLoader.bitmapPool.release(size);
    }

    @Override
    public final void onDecodeError(final Throwable t) {
        this.imageLoader.handleDecodeError(t);
    }
}
