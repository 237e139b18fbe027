/*
 * Moves the save activity's upper layout vertically by the animator's current value each frame.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;

final class UpLayoutSlideListener implements ValueAnimator.AnimatorUpdateListener {
    private SaveActivity activity;

    UpLayoutSlideListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The value is used as-is, so positive values move the layout down from its laid-out
        // position.
        activity.mLayoutUp.setTranslationY(value);
    }
}
