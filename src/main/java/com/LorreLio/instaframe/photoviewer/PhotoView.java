package com.LorreLio.instaframe.photoviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows one photo fitted to the view; it can be panned and pinch-zoomed (never below the fitted
 * size).
 */
public class PhotoView extends ImageView implements TransformListener {
    private final TransformGestureDetector detector;
    private final Matrix matrix = new Matrix();
    private float zoom = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new TransformGestureDetector(context, this);
    }

    /** Loads the picture from a file path, decoded down to about the screen's size. */
    public final void loadImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int limit = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > limit)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0)
            return;
        zoom = 1f;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public void pan(float x, float y) {
        if (zoom > 1f) {
            matrix.postTranslate(x, y);
            setImageMatrix(matrix);
        }
    }

    @Override
    public void scaleAt(float v, float x, float y) {
        if (zoom * v < 1f)
            v = 1f / zoom;
        zoom *= v;
        matrix.postScale(v, v, x, y);
        setImageMatrix(matrix);
        if (zoom == 1f)
            fit();
    }

    @Override
    public void rotate(float a, float x, float y, float z) {
        matrix.postRotate(a, x, y);
        setImageMatrix(matrix);
    }
}
