/*
 * Slides the save activity's middle layout upward by the animator's current value each frame.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;

final class MiddleLayoutSlideListener implements ValueAnimator.AnimatorUpdateListener {
    private SaveActivity activity;

    MiddleLayoutSlideListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The value is negated, so a growing positive value moves the layout up from its laid-out
        // position.
        activity.mLayoutMiddle.setTranslationY(-1 * value);
    }
}
