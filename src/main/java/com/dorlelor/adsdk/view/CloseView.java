package com.dorlelor.adsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A close button drawn as a white cross on a translucent dark circle.
 */
public class CloseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float c = size / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawCircle(c, c, c, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(size / 12f);
        float d = size / 4f;
        canvas.drawLine(c - d, c - d, c + d, c + d, paint);
        canvas.drawLine(c - d, c + d, c + d, c - d, paint);
    }
}
