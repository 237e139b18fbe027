package com.caldemex.component.image.common;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Thread-safe least-recently-used map holding at most maxSize, as weighed by sizeOf; the least
 * recently used entries are evicted first.
 */
public abstract class LruCache {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>(16, 0.75f, true);
    private final int maxSize;
    private int size;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Weight of a stored value; must not change while it is stored. */
    protected abstract int sizeOf(Object value);

    /** Called under the lock when a value is replaced (newValue) or removed or evicted (null). */
    void entryRemoved(Object oldValue, Object newValue) {
    }

    public final synchronized Object get(Object key) {
        return map.get(key);
    }

    public final synchronized Object put(Object key, Object value) {
        final Object previous = map.put(key, value);
        size += sizeOf(value);
        if (previous != null) {
            size -= sizeOf(previous);
            entryRemoved(previous, value);
        }
        trimToSize(maxSize);
        return previous;
    }

    public final synchronized Object remove(Object key) {
        final Object previous = map.remove(key);
        if (previous != null) {
            size -= sizeOf(previous);
            entryRemoved(previous, null);
        }
        return previous;
    }

    public final int maxSize() {
        return maxSize;
    }

    public final synchronized void evictAll() {
        trimToSize(-1);
    }

    private void trimToSize(int limit) {
        final Iterator<Object> values = map.values().iterator();
        while (size > limit && values.hasNext()) {
            final Object value = values.next();
            values.remove();
            size -= sizeOf(value);
            entryRemoved(value, null);
        }
    }
}
