package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Outline laid over the selected cell. It follows the cells' corner radius and size (xyScale
 * percent of the cell, centred).
 */
public class SelectedView extends View {
    private int radius, xyScale = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectedView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF1FE4B5);
    }

    public final void setRadius(int radius, boolean final_) {
        this.radius = radius;
        invalidate();
    }

    public final void setXYScale(int xyScale, boolean final_) {
        this.xyScale = xyScale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), k = xyScale / 100f;
        float stroke = Math.max(3, Math.min(w, h) / 60);
        paint.setStrokeWidth(stroke);
        RectF box = new RectF(w * (1 - k) / 2, h * (1 - k) / 2, w * (1 + k) / 2, h * (1 + k) / 2);
        box.inset(stroke / 2, stroke / 2);
        canvas.drawRoundRect(box, radius, radius, paint);
    }
}
