package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.LorreLio.instaframe.collage.FrameStyle;

/**
 * One collage cell. The picture is centre-cropped into the cell, shrunk to xyScale percent and
 * clipped to rounded corners of the given radius; a one-finger drag pans it and a pinch zooms it.
 * A long press hands the touch to the group's GestureDispatcher (drag to swap cells).
 */
public class GestureFrameView extends ImageView {
    final FrameStyle style;
    GestureDispatcher gestureDispatcher;
    float touchX, touchY;
    private final DelayedEventRunnable longPress = new DelayedEventRunnable(this);
    private boolean longPressPending, moved;
    private float lastX, lastY;
    private float scale = 1f, imageX, imageY;
    private int frameColor, radius, xyScale = 100, highlightColor;
    private boolean hintVisible = true, empty = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public GestureFrameView(Context context, FrameStyle style) {
        super(context);
        this.style = style;
        frameColor = style.color;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!empty) {
                    scale = Math.max(0.2f, scale * detector.getScaleFactor());
                    invalidate();
                }
                return true;
            }
        });
    }

    /** Cancels a pending long press. */
    static void removeCallbacks(GestureFrameView frame) {
        frame.removeCallbacks(frame.longPress);
        frame.longPressPending = false;
    }

    public final void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public final void setRadius(int radius, boolean final_) {
        this.radius = radius;
        invalidate();
    }

    public final int getRadius() {
        return radius;
    }

    public final void setXYScale(int xyScale, boolean final_) {
        this.xyScale = xyScale;
        invalidate();
    }

    public final int getXYScale() {
        return xyScale;
    }

    public final void setTransform(float scale, float x, float y) {
        this.scale = scale;
        imageX = x;
        imageY = y;
        invalidate();
    }

    public final float getImageX() {
        return imageX;
    }

    public final float getImageY() {
        return imageY;
    }

    public final float getScale() {
        return scale;
    }

    public final void setHintVisible(boolean visible) {
        hintVisible = visible;
        invalidate();
    }

    public final boolean isHintVisible() {
        return hintVisible;
    }

    /** An empty cell shows the placeholder and its hint, and is not panned. */
    public final void setEmpty(boolean empty) {
        this.empty = empty;
        setHintVisible(empty);
    }

    /** A new picture starts centred at its crop size. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        empty = false;
        setTransform(1f, 0, 0);
    }

    /** Resources here are the empty-cell placeholder. */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        empty = true;
    }

    public final boolean isEmpty() {
        return empty;
    }

    public final void setHighlightColor(int color) {
        highlightColor = color;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = lastX = ev.getX();
                touchY = lastY = ev.getY();
                moved = false;
                longPress.event = MotionEvent.obtain(ev);
                longPressPending = true;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!longPressPending && longPress.event == null) {
                    if (gestureDispatcher != null)
                        gestureDispatcher.updateGesture(this, ev);
                    return true;
                }
                float dx = ev.getX() - lastX, dy = ev.getY() - lastY;
                if (!moved && Math.hypot(ev.getX() - touchX, ev.getY() - touchY) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    return true;
                moved = true;
                removeCallbacks(this);
                lastX = ev.getX();
                lastY = ev.getY();
                if (!empty && ev.getPointerCount() == 1) {
                    imageX += dx;
                    imageY += dy;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!longPressPending && longPress.event == null) {
                    if (gestureDispatcher != null)
                        gestureDispatcher.endGesture(this, ev);
                    longPress.event = ev;
                    return true;
                }
                removeCallbacks(this);
                if (!moved && ev.getActionMasked() == MotionEvent.ACTION_UP)
                    performClick();
                return true;
            default:
                moved = true;
                removeCallbacks(this);
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(frameColor);
        float w = getWidth(), h = getHeight();
        float k = xyScale / 100f;
        RectF box = new RectF(w * (1 - k) / 2, h * (1 - k) / 2, w * (1 + k) / 2, h * (1 + k) / 2);
        int save = canvas.save();
        Path clip = new Path();
        clip.addRoundRect(box, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        Drawable d = getDrawable();
        if (d != null) {
            int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            if (dw <= 0 || dh <= 0) {
                d.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                d.draw(canvas);
            } else {
                // Centre-crop into the box, then the user's zoom about the box centre and pan.
                float s = Math.max(box.width() / dw, box.height() / dh) * (empty ? 1f : scale);
                Matrix m = new Matrix();
                m.postTranslate(-dw / 2f, -dh / 2f);
                m.postScale(s, s);
                m.postTranslate(box.centerX() + (empty ? 0 : imageX), box.centerY() + (empty ? 0 : imageY));
                canvas.concat(m);
                d.setBounds(0, 0, dw, dh);
                d.draw(canvas);
            }
        }
        canvas.restoreToCount(save);
        float m = Math.min(box.width(), box.height());
        if (hintVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xC0FFFFFF);
            paint.setStrokeWidth(Math.max(2, m / 24));
            canvas.drawLine(box.centerX() - m / 8, box.centerY(), box.centerX() + m / 8, box.centerY(), paint);
            canvas.drawLine(box.centerX(), box.centerY() - m / 8, box.centerX(), box.centerY() + m / 8, paint);
        }
        if (highlightColor != 0 && highlightColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(highlightColor);
            paint.setStrokeWidth(Math.max(3, m / 40));
            canvas.drawRoundRect(box, radius, radius, paint);
        }
    }
}
