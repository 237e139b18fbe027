/*
 * Constants that ProgressDrawable reads to paint its track, elapsed progress and indicator, and
 * that ProgressView uses to size the bar's height in dp.
 */
package com.dorlelor.adsdk.widget;

import android.graphics.Color;
import android.graphics.Paint;

public class ProgressStyle {

    public static final int TRACK_WIDTH_DP = 4;

    public static final int INDICATOR_HEIGHT_DP = 4;

    /**
     * Progress track color.
     */
    public static final int TRACK_COLOR = Color.WHITE;

    /**
     * Alpha on Android's 0–255 scale: the track is drawn at about half opacity, while progress and
     * indicator are fully opaque.
     */
    public static final int TRACK_ALPHA = 128;
    public static final int OPAQUE_ALPHA = 255;

    /**
     * Progress track Paint style.
     */
    public static final Paint.Style TRACK_STYLE = Paint.Style.FILL;

    /**
     * Progress indicator color.
     */
    public static final int PROGRESS_COLOR = Color.parseColor("#FFCC4D");

    /**
     * Progress indicator Paint style.
     */
    public static final Paint.Style PROGRESS_STYLE = Paint.Style.FILL;
}
