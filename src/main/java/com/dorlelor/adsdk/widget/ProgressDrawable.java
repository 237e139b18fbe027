package com.dorlelor.adsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorlelor.adsdk.utils.DisplayUtils;

/**
 * Draws a translucent full-size track, the elapsed part filled from the left, and an optional
 * marker bar indicatorWidth pixels wide.
 */
public class ProgressDrawable extends BaseWidgetDrawable {
    private final Paint trackPaint = new Paint();
    private final Paint progressPaint;
    private final int indicatorWidth;

    private int max;
    private int progress;
    private int minProgress;

    private int indicatorValue;
    private float indicatorRatio;

    public ProgressDrawable(Context context) {
        super();

        trackPaint.setColor(ProgressStyle.TRACK_COLOR);
        // Alpha is set after the color because Paint.setColor also replaces the alpha.
        trackPaint.setAlpha(ProgressStyle.TRACK_ALPHA);
        trackPaint.setStyle(ProgressStyle.TRACK_STYLE);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();

        progressPaint.setColor(ProgressStyle.PROGRESS_COLOR);
        progressPaint.setAlpha(ProgressStyle.OPAQUE_ALPHA);
        progressPaint.setStyle(ProgressStyle.PROGRESS_STYLE);
        progressPaint.setAntiAlias(true);

        indicatorWidth = DisplayUtils.dpToPx(context, ProgressStyle.INDICATOR_HEIGHT_DP);
    }

    @Override
    public void draw(Canvas canvas) {
        //  Draw base track covering the entire widget.
        canvas.drawRect(getBounds(), trackPaint);

        // Draw elapsed progress in track, from left to right
        float p = ((float) progress / (float) max);
        // Needs max > 0 from setRange; e.g. progress 30 of max 120 gives p = 0.25, a quarter of
        // the width.
        canvas.drawRect(getBounds().left, getBounds().top,
                getBounds().right * p, getBounds().bottom, progressPaint);

        // Draw the indicator, if needed.
        if ((indicatorValue > 0) && (indicatorValue < max)) {
            // Ratio fixed in setRange; e.g. indicatorValue 5 of max 20 places the marker at 25% of
            // the width.
            float x = indicatorRatio * getBounds().right;
            canvas.drawRect(x, getBounds().top, x + indicatorWidth, getBounds().bottom,
                    progressPaint);
        }
    }

    /**
     * Resets the lowest progress value that setProgress() accepts.
     */
    public void reset() {
        // Lets the next setProgress accept any value again, including 0.
        minProgress = 0;
    }

    /**
     * Sets the progress range to {@code 0...max}, and the optional
     * {@code indicatorValue} for partial locations in the timeline (drawn only
     * when between 1...max-1). Does not update the elapsed progress (i.e. as
     * determined by the last call to setProgress()).
     */
    public void setRange(int max, int indicatorValue) {
        this.max = max;
        this.indicatorValue = indicatorValue;
        // Computed once here, so draw only scales it by the bounds.
        this.indicatorRatio = (float) this.indicatorValue / (float) this.max;
    }

    /**
     * Sets the current progress and repaints the display via invalidateSelf().
     */
    public void setProgress(int progress) {
        // Progress only moves forward: a value at or above the floor is stored and becomes the new
        // floor.
        if (progress >= minProgress) {
            this.progress = progress;
            minProgress = this.progress;
        } else if (progress != 0) {

            //  A lower non-zero value fills the progress bar.
            fillToMax();
        }

        invalidateSelf();
    }

    /**
     * Sets the current progress to the same value as max.
     */
    public void fillToMax() {
        // Does not invalidate; setProgress repaints after calling this.
        this.progress = max;
    }

    @Deprecated
    public float getIndicatorRatio() {
        return indicatorRatio;
    }

    @Deprecated
    public int getProgress() {
        return progress;
    }

}
