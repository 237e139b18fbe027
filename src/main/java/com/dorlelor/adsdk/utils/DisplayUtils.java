package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * An ActivityInfo.SCREEN_ORIENTATION_* value for the current orientation.
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * End card style: 1 in portrait, 2 (text over the cover) in landscape.
     */
    public static int getAdStyle(Context context) {
        return getScreenOrientation(context) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1;
    }
}
