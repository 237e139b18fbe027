/*
 * Strong holder recording the resource's byte count once, at construction, for size accounting.
 */
package com.caldemex.component.cache;

import com.caldemex.component.cache.resource.Resource;

final class ResourceHolder {
    final Resource resource;
    final int size;

    public ResourceHolder(final Resource resource) {
        this.resource = resource;
        this.size = resource.getByteCount();
    }
}
