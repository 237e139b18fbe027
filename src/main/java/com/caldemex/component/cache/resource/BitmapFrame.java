package com.caldemex.component.cache.resource;

import android.graphics.Bitmap;

import com.google.android.gms.common.data.b;

/** 图片帧 */
public final class BitmapFrame {
    public final Bitmap bitmap;
    public final int delay;

    /**
     * The delay is stored as given by the caller.
     */
    public BitmapFrame(final Bitmap bitmap, final int delay) {
        b.a(bitmap != null);

        this.bitmap = bitmap;
        this.delay = delay;
    }
}
