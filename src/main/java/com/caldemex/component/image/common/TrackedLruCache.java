package com.caldemex.component.image.common;

/** An LruCache that tells its subclass of every value it lets go. */
public abstract class TrackedLruCache extends LruCache {

    public TrackedLruCache(int maxSize) {
        super(maxSize);
    }

    /** oldValue left the cache, replaced by newValue, or evicted or removed when newValue is null. */
    protected abstract void onItemChanged(Object oldValue, Object newValue);

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        onItemChanged(oldValue, newValue);
    }
}
