package com.caldemex.component.image.common;

/** ResourceKey (path and options) to the RequestKey resolved for it; counts entries. */
public final class RequestKeyCache extends LruCache {

    public RequestKeyCache() {
        super(512);
    }

    @Override
    protected final int sizeOf(Object value) {
        return 1;
    }
}
