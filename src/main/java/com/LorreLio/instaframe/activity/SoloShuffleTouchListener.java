/*
 * Logs a Flurry event on each touch event it receives, not once per tap. Returning false leaves
 * the touch unconsumed.
 */
package com.LorreLio.instaframe.activity;

import android.view.MotionEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class SoloShuffleTouchListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    FlurryAgent.logEvent("ClickSoloShuffleRecommendInstall");
    return false;
  }
}
