package com.caldemex.component.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap that reports the size it was asked for rather than its own: the bitmap's shape scaled to
 * fit width by height (a side of 0 or less is free; both free keeps the bitmap's pixel size).
 */
public final class ScaledBitmapDrawable extends BitmapDrawable {
    private final int width;
    private final int height;

    public ScaledBitmapDrawable(Bitmap bitmap, int width, int height) {
        super(bitmap);
        final float scaleX = width / (float) bitmap.getWidth();
        final float scaleY = height / (float) bitmap.getHeight();
        final float scale = width > 0 && height > 0 ? Math.min(scaleX, scaleY) : (width > 0 ? scaleX : (height > 0 ? scaleY : 1f));
        this.width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        this.height = Math.max(1, Math.round(bitmap.getHeight() * scale));
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }
}
