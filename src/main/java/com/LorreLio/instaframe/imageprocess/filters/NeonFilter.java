/*
 * Loads the ImageFilter native library on class initialization and exposes one static native call
 * from an input bitmap to an output bitmap.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class NeonFilter {
    public static native void neonFilter(Bitmap bmpIn, Bitmap bmpOut);

    static {
        System.loadLibrary("ImageFilter");
    }
}
