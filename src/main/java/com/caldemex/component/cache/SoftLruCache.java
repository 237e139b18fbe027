/*
 * LRU of soft entries, weighed by the byte count each recorded when created.
 */
package com.caldemex.component.cache;

final class SoftLruCache extends com.caldemex.component.image.common.LruCache {

    SoftLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(final Object value) {
        return ((SoftEntry) value).size;
    }
}
