/*
 * Loads the ImageFilter native library on class initialization and exposes one static native call
 * that works on a single bitmap.
 */
package com.LorreLio.instaframe.imageprocess.filters;

import android.graphics.Bitmap;

public class LomoFilter {
    public static native void lomoAddBlckRound(Bitmap bitmap);

    static {
        System.loadLibrary("ImageFilter");
    }
}
