package com.caldemex.component.image.common;

/** The platform's LruCache, each value weighed by sizeOf(value). */
public abstract class LruCache extends android.util.LruCache<Object, Object> {

    public LruCache(int maxSize) {
        super(maxSize);
    }

    /** Weight of a stored value; must not change while it is stored. */
    protected abstract int sizeOf(Object value);

    @Override
    protected final int sizeOf(Object key, Object value) {
        return sizeOf(value);
    }
}
