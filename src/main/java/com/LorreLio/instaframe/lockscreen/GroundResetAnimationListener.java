/*
 * When the closing animation ends, parks mGround one screen height above the top with X back at 0,
 * then finishes the activity.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.animation.Animation;

import com.LorreLio.instaframe.utils.CommonUtil;

final class GroundResetAnimationListener implements Animation.AnimationListener {
    private CthulhuActivity activity;

    GroundResetAnimationListener(CthulhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A negative Y of a full screen height puts the ground's top edge one screen above the
        // display, out of view.
        this.activity.mGround.setY(-CommonUtil.getScreenHeight(this.activity));
        this.activity.mGround.setX(0.0f);
        this.activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
