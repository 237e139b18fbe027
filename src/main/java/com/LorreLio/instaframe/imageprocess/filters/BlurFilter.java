/*
 * Static native entry taking an input and an output bitmap; the ImageFilter native library loads
 * when the class initializes.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class BlurFilter {
    public static native void averageSmooth(Bitmap  inBitmap , Bitmap  outBitmap) ;

    static {
        System.loadLibrary("ImageFilter");
    }
}
