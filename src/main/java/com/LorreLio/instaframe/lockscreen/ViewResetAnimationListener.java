/*
 * When its animation ends, puts the static LockscreenViewService.mForegroundLayout back at X 0 and
 * Y 0, undoing any offset left by LockscreenViewTouchListener's drag.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.animation.Animation;

final class ViewResetAnimationListener implements Animation.AnimationListener {
    ViewResetAnimationListener() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LockscreenViewService.mForegroundLayout.setX(0.0f);
        LockscreenViewService.mForegroundLayout.setY(0.0f);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
