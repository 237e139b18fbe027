/*
 * Forwards each animation frame's value to AdProgressActivity.updateProgress. The cast needs an
 * integer animator; a float one throws ClassCastException.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;

import com.LorreLio.instaframe.ads.AdProgressActivity;

final class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator) { AdProgressActivity.updateProgress((Integer)paramValueAnimator.getAnimatedValue()); }
}
