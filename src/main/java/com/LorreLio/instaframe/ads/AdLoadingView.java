/*
 * Draws an endless loading spinner. Each onDraw turns the canvas a few more degrees about the view
 * centre, strokes a fixed open arc and then invalidates itself, so the view keeps redrawing for as
 * long as it is drawn.
 */
package com.LorreLio.instaframe.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.LorreLio.instaframe.utils.CommonUtil;

public class AdLoadingView extends View {

    private Paint     paint;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * view's context here, and all four constructors get this 3 dp width.
     */
    private int       strokeWidth   = CommonUtil.dpToPx(getContext(), 3);
    private Matrix    rotationMatrix;
    private int       rotationAngle = 0;
    
    public AdLoadingView(Context context) {
        super(context);
        rotationMatrix = new Matrix();
    }

    public AdLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotationMatrix = new Matrix();
    }

    public AdLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rotationMatrix = new Matrix();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        rotationMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Advances 4 degrees per frame and wraps, e.g. 356 + 4 = 360 becomes 0.
        rotationAngle += 4;
        if (rotationAngle >= 360) {
            rotationAngle %= 360;
        }

        rotationMatrix.reset();
        rotationMatrix.postRotate(rotationAngle, getWidth() * .5f, getHeight() * .5f);
        canvas.concat(rotationMatrix);

        // Inset by the stroke width on every side so the stroke, which is centred on the oval's
        // outline, stays within the view bounds.
        final RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);

        // The paint is created once, on the first frame, and reused afterwards.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);                      // 抗锯齿
            paint.setStyle(Paint.Style.STROKE);            // 绘制空心圆或 空心矩形
            paint.setStrokeWidth(strokeWidth);            //设置线宽
            paint.setColor(0xff000000);
        }
        // fixed 300 degree arc, rotated a little further on every frame
        canvas.drawArc(oval, 0, 300, false, paint);
        canvas.restore();
        // Requesting another draw from inside onDraw is what keeps the spinner turning.
        invalidate();
    }

}
