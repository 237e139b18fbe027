package com.dorlelor.adsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class BitmapUtils {
    /**
     * null for an empty path or a file that does not decode.
     */
    public static Bitmap decodeFile(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }
}
