/*
 * An animator listener whose only override calls the adapter's own onAnimationEnd, so it adds no
 * behaviour.
 */
package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EmptyAnimatorListener extends AnimatorListenerAdapter {
  @Override
  public final void onAnimationEnd(Animator paramAnimator) { super.onAnimationEnd(paramAnimator); }
}
