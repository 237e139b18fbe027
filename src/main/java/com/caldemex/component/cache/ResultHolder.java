/*
 * Mutable box a decoder returns; its resource stays null when decoding was cancelled, failed or
 * found nothing.
 */
package com.caldemex.component.cache;

import com.caldemex.component.cache.resource.Resource;

/** 结果承载器 */
public final class ResultHolder {
    private Resource resource;

    public final void setResource(final Resource resource) {
        this.resource = resource;
    }

    public final Resource getResource() {
        return resource;
    }
}
