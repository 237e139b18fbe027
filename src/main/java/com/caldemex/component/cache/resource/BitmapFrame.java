/*
 * One animation frame: a non-null bitmap paired with the display delay the GIF reader reported for
 * it.
 */
package com.caldemex.component.cache.resource;

import android.graphics.Bitmap;

import com.LorreLio.instaframe.utils.AppUtils;

/** 图片帧 */
public final class BitmapFrame {
    public final Bitmap bitmap;
    public final int delay;

    public BitmapFrame(final Bitmap bitmap, final int delay) {
        AppUtils.checkArgument(bitmap != null);

        this.bitmap = bitmap;
        this.delay = delay;
    }
}
