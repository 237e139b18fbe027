package com.LorreLio.instaframe.photoviewer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches into pans (one finger moving) and pinch scales, reported to a TransformListener.
 */
public final class TransformGestureDetector {
    final TransformListener transformListener;
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private int lastPointerCount;

    public TransformGestureDetector(Context context, TransformListener listener) {
        transformListener = listener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // Pans follow the centre of the fingers; a change in finger count restarts from there.
        float x = 0, y = 0;
        int n = ev.getPointerCount();
        boolean up = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        int count = up ? n - 1 : n;
        for (int i = 0; i < n; i++) {
            if (up && i == ev.getActionIndex())
                continue;
            x += ev.getX(i);
            y += ev.getY(i);
        }
        x /= count;
        y /= count;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount)
            transformListener.pan(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        lastPointerCount = count;
        return true;
    }
}
