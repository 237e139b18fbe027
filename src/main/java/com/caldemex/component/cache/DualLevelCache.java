/*
 * Two-level in-memory resource cache: a strong LRU holds resources directly, and a soft LRU holds
 * them through soft references registered with one reference queue. Every get and put first drains
 * that queue, so soft entries whose resources were collected leave the soft LRU. Both LRUs measure
 * size in bytes, taken from each resource's byte count.
 */
package com.caldemex.component.cache;

import com.caldemex.component.cache.resource.Resource;

import java.lang.ref.ReferenceQueue;

final class DualLevelCache {
    private final com.caldemex.component.image.common.LruCache strongCache;
    private final com.caldemex.component.image.common.LruCache softCache;
    private ReferenceQueue refQueue;

    public DualLevelCache(final int strongMaxSize, final int softMaxSize) {
        this.refQueue = new ReferenceQueue();
        // A non-positive size becomes 1, and put then skips any level whose maximum is 1, so that
        // level stays empty.
        this.strongCache = new StrongLruCache((strongMaxSize <= 0) ? 1 : strongMaxSize);
        this.softCache = new SoftLruCache((softMaxSize <= 0) ? 1 : softMaxSize);
    }

    public final synchronized Resource get(final Object key) {
        Resource resource = null;
        this.evictCollected();
        final ResourceHolder resourceHolder = (ResourceHolder) this.strongCache.get(key);
        final SoftEntry softEntry = (SoftEntry) this.softCache.get(key);
        if (resourceHolder != null) {
            resource = resourceHolder.resource;
        }
        // A strong hit wins; otherwise the soft referent is returned, which is null once the
        // collector has cleared it.
        if (resource == null) {
            if (softEntry == null) {
                resource = null;
            } else {
                resource = (Resource) softEntry.get();
            }
        }
        return resource;
    }

    public final synchronized void put(final Object key, final Resource resource) {
        this.evictCollected();
        if (resource != null && !resource.isRecycled()) {
            if (this.strongCache.maxSize() > 1) {
                this.strongCache.put(key, new ResourceHolder(resource));
            }
            if (this.softCache.maxSize() > 1) {
                this.softCache.put(key, new SoftEntry(key, resource, this.refQueue));
            }
        }
    }

    public final synchronized void clear() {
        this.strongCache.evictAll();
        this.softCache.evictAll();
        // Entries already enqueued on the old queue are never polled, but both LRUs were just
        // emptied anyway.
        this.refQueue = new ReferenceQueue();
    }

    /**
     * Reports the larger configured maximum, not current usage; ImageLoader uses it as a byte cap
     * in its budget check.
     */
    public final int size() {
        return Math.max(this.strongCache.maxSize(), this.softCache.maxSize());
    }

    // Drops soft entries whose resources were already collected
    private void evictCollected() {
        for (SoftEntry e = (SoftEntry) this.refQueue.poll(); e != null; e = (SoftEntry) this.refQueue.poll()) {
            this.softCache.remove(e.key);
        }
    }
}
