package com.LorreLio.instaframe.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a WaveView (its first child) that sets the wave moving.
 */
public class WaveLayout extends FrameLayout {
    private WaveAnimationController controller;

    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWaveAnimation() {
        if (controller == null) controller = new WaveAnimationController((WaveView) getChildAt(0));
        controller.show();
    }
}
