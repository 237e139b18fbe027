package com.LorreLio.instaframe.lockscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filled to waterLevelRatio of the height with a sine wave on top; amplitudeRatio is the
 * wave height as a share of the view height and waveShiftRatio the wave's horizontal phase.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveShiftRatio = 0f;
    private float amplitudeRatio = 0.05f;
    private float waterLevelRatio = 0f;
    private boolean showWave = false;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x8840C4FF);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    public void setAmplitudeRatio(float ratio) {
        amplitudeRatio = ratio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showWave) return;
        int w = getWidth(), h = getHeight();
        float level = h * (1f - waterLevelRatio), amplitude = h * amplitudeRatio;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4)
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / (float) w + waveShiftRatio)));
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
