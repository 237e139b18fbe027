/*
 * Static native call from an input bitmap to an output bitmap, backed by the ImageFilter library
 * loaded at class initialization.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class TvFilter {
    public static native void tvFilter(Bitmap bmpIn, Bitmap bmpOut);

    static {
        System.loadLibrary("ImageFilter");
    }
}
