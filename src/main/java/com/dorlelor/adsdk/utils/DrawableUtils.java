package com.dorlelor.adsdk.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation orientation, int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
