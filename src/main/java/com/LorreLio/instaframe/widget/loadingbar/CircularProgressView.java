package com.LorreLio.instaframe.widget.loadingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a ring with an arc for progress out of max. Once spun, the arc also turns
 * until the view is detached.
 */
public class CircularProgressView extends View {
    private float progress, max = 100f, startAngle = -90f;
    private boolean spinning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final boolean isSpinning() {
        return spinning;
    }

    public final void spin() {
        spinning = true;
        invalidate();
    }

    public final float getMax() {
        return max;
    }

    public final float getProgress() {
        return progress;
    }

    public final void setProgress(float progress) {
        this.progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        spinning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        RectF box = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x40FFFFFF);
        canvas.drawOval(box, paint);
        paint.setColor(0xFF1FE4B5);
        canvas.drawArc(box, startAngle, 360f * progress / max, false, paint);
        if (spinning) {
            startAngle = (startAngle + 6f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
