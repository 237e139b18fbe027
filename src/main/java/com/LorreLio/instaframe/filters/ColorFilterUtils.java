package com.LorreLio.instaframe.filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour matrices for the cells' image views.
 */
public final class ColorFilterUtils {

    /** The identity matrix: colours stay as they are. */
    public static ColorMatrix getDefaultMatrix() {
        return new ColorMatrix();
    }

    public static ColorFilter createColorFilter(ColorMatrix matrix) {
        return new ColorMatrixColorFilter(matrix);
    }
}
