/*
 * Drives a WaveView. A looping set shifts the wave sideways once every 10 seconds and swings its
 * amplitude between 0.0001 and 0.05; show starts the set and stop ends it. animateWaterLevel
 * builds a separate 5 second level animation at once, but WaveStartRunnable starts it only after a
 * 2 second delay, and WaveAnimEndListener clears the field when it ends.
 */
package com.LorreLio.instaframe.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public final class WaveAnimationController {
    WaveView waveView;
    ObjectAnimator waterAnimator;
    /**
     * True until the first delayed start has revealed the view; only the first level change hides
     * the view.
     */
    boolean visible = true;
    private AnimatorSet animatorSet;

    public WaveAnimationController(WaveView waveView) {
        this.waveView = waveView;
        visible = true;
        List<Animator> animatorList = new ArrayList<Animator>();
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(this.waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(10000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);
        ObjectAnimator waveAmpAnim = ObjectAnimator.ofFloat(this.waveView, "amplitudeRatio", 0.0001f, 0.05f);
        waveAmpAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE repeat makes the amplitude rise for 5 seconds and fall for 5, so one full swell
        // takes 10 seconds.
        waveAmpAnim.setRepeatMode(ValueAnimator.REVERSE);
        waveAmpAnim.setDuration(5000);
        waveAmpAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveAmpAnim);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(animatorList);
    }

    public final void show() {
        this.waveView.setShowWave(true);
        if (this.animatorSet != null) {
            this.animatorSet.start();
        }
    }

    public final void animateWaterLevel(float percent) {
        if (waterAnimator != null) {
            // A level change still pending or running is jumped to its end, so the new animation
            // starts from the level that change was heading for.
            waterAnimator.end();
        }
        waterAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", waveView.getWaterLevelRatio(), percent);
        waterAnimator.setDuration(5000);
        waterAnimator.addListener(new WaveAnimEndListener(this));
        waterAnimator.setInterpolator(new DecelerateInterpolator());
        if (visible) {
            waveView.setVisibility(View.INVISIBLE);
        }
        waveView.postDelayed(new WaveStartRunnable(this), 2000);
    }

    public final void stop() {
        if (this.animatorSet != null) {
            this.animatorSet.end();
        }
    }
}
