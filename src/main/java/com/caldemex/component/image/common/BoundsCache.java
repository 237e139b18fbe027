package com.caldemex.component.image.common;

/** FileSignature to the BitmapFactory.Options holding that file's bounds; counts entries. */
public final class BoundsCache extends LruCache {

    public BoundsCache() {
        super(512);
    }

    @Override
    protected final int sizeOf(Object value) {
        return 1;
    }
}
