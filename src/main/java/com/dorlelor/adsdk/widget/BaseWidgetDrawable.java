package com.dorlelor.adsdk.widget;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base for the SDK's code-drawn widgets: translucent, ignoring alpha and colour filters.
 */
public abstract class BaseWidgetDrawable extends Drawable {
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
