/*
 * Single-bitmap resource: its size is row bytes times height while the bitmap is live and 0 once
 * it is recycled, and its recycled state mirrors the wrapped bitmap.
 */
package com.caldemex.component.cache.resource;

import android.graphics.Bitmap;

import com.LorreLio.instaframe.utils.AppUtils;

/** Bitmap资源 */
public final class BitmapResource extends Resource {

    private final Bitmap bitmap;

    public BitmapResource(final Bitmap bitmap) {
        AppUtils.checkArgument(bitmap != null);
        this.bitmap = bitmap;
    }

    @Override
    public final int getByteCount() {
        return bitmap.isRecycled() ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public final boolean isRecycled() {
        return bitmap.isRecycled();
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
    
}
