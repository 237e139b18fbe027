package com.caldemex.component.image.common;

import java.util.ArrayList;

/** Keeps a few released ImageSize buffers for reuse by later decodes. */
public final class BufferPool {
    private static final int MAX_POOLED = 4;
    private final ArrayList<ImageSize> pool = new ArrayList<ImageSize>();

    public final synchronized ImageSize obtain() {
        return pool.isEmpty() ? new ImageSize() : pool.remove(pool.size() - 1);
    }

    public final synchronized void release(ImageSize size) {
        if (size != null && pool.size() < MAX_POOLED) {
            size.offset = 0;
            size.length = 0;
            pool.add(size);
        }
    }
}
