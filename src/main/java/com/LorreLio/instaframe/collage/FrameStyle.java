package com.LorreLio.instaframe.collage;

import android.graphics.RectF;

/**
 * Frame style: a color and a normalized region
 */

public final class FrameStyle {

    public int color = -657931;
    /**
     * Normalized coordinates; the default covers the whole area from 0 to 1.
     */
    public RectF region = new RectF(0.0f, 0.0f, 1.0f, 1.0f);


}
