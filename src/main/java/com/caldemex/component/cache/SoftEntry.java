/*
 * Soft reference to a resource that keeps its key and byte count, so the entry can still be sized
 * and removed after collection.
 */
package com.caldemex.component.cache;

import com.caldemex.component.cache.resource.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

final class SoftEntry extends SoftReference {
    final Object key;
    final int size;

    public SoftEntry(final Object key, final Resource value, final ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
        this.size = value.getByteCount();
    }
}
