/*
 * Static native call from an input bitmap to an output bitmap, backed by the ImageFilter library
 * loaded at class initialization.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class SketchFilter {
    public static native void sketchFilter(Bitmap bmpIn, Bitmap bmpOut);

    static {
        System.loadLibrary("ImageFilter");
    }
}
