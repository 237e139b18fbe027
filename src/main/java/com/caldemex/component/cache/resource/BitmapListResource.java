/*
 * Resource holding an ordered list of animation frames, filled by addFrame in frame order and
 * exposed as the same live list through getFrames.
 */
package com.caldemex.component.cache.resource;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 包含多帧Bitmap资源 */
public final class BitmapListResource extends Resource {

    private ArrayList frames = new ArrayList();
    private int frameCount = 0;

    public BitmapListResource() {}

    @Override
    public final int getByteCount() {
        int total = 0;

        final Iterator it = frames.iterator();

        while( it.hasNext() ) {
            final BitmapFrame frame = (BitmapFrame) it.next();
            final Bitmap bitmap = frame == null ? null : frame.bitmap;
            // Null or recycled frames count 0; e.g. two live 100-row frames with 400 bytes per row
            // total 80,000.
            total += bitmap == null || bitmap.isRecycled() ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
        }

        return total;
    }

    @Override
    public final boolean isRecycled() {
        return false;
    }

    public final void addFrame(final BitmapFrame frame) {
        frames.add(frame);
        frameCount++;
    }

    public final List getFrames() {
        return frames;
    }
}
