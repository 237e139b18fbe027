/*
 * When a water-level animation ends, clears the controller's waterAnimator, so a later
 * animateWaterLevel call finds no animator to end.
 */
package com.LorreLio.instaframe.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class WaveAnimEndListener extends AnimatorListenerAdapter {
    private WaveAnimationController controller;

    WaveAnimEndListener(WaveAnimationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.waterAnimator = null;
    }
}
