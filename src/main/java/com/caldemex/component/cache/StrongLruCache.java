/*
 * LRU of strong holders, weighed by the byte count each recorded when created, so its maximum is
 * in bytes.
 */
package com.caldemex.component.cache;

final class StrongLruCache extends com.caldemex.component.image.common.LruCache {

    StrongLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(final Object value) {
        return ((ResourceHolder) value).size;
    }
}
