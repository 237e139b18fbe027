/*
 * Static native call taking an input and an output bitmap; the ImageFilter native library loads
 * when this class initializes.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class SoftGlowFilter {
    public static native void softGlow(Bitmap inBitmap, Bitmap outBitmap);

    static {
        System.loadLibrary("ImageFilter");
    }
}
