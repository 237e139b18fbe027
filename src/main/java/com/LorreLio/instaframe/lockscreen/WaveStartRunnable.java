package com.LorreLio.instaframe.lockscreen;

import android.view.View;

/**
 * Posted with a delay by animateWaterLevel. On its first run it reveals the wave view and clears
 * visible; every run starts whatever waterAnimator the controller holds at that moment.
 */
final class WaveStartRunnable implements Runnable {

    private WaveAnimationController controller;

    WaveStartRunnable(WaveAnimationController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.visible) {
            controller.waveView.setVisibility(View.VISIBLE);
            controller.visible = false;
        }
        controller.waterAnimator.start();
    }
}
