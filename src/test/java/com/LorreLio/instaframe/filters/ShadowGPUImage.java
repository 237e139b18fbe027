package com.LorreLio.instaframe.filters;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Host stand-in for GPUImage's OpenGL ES rendering, which this host lacks: the filter's own
 * per-pixel apply draws the image (registered in robolectric.properties).
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    private GPUImageFilter filter;
    private Bitmap image;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return filter instanceof AvcFilter ? ((AvcFilter) filter).apply(image) : ((LutStrengthFilter) filter).apply(image);
    }
}
