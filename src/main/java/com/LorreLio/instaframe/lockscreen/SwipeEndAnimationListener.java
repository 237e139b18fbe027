/*
 * Runs when NewCthulhuActivity's swipe animation ends and picks what follows from the touch
 * position. A touch in the left fifth opens the dialer and closes the activity, one in the right
 * fifth requests CAMERA and leaves closing to SwipeCameraPermissionCallback, and any other
 * position only closes the activity.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Intent;
import android.view.animation.Animation;

import com.LorreLio.instaframe.utils.AppUtils;

final class SwipeEndAnimationListener implements Animation.AnimationListener {
    final NewCthulhuActivity activity;

    SwipeEndAnimationListener(NewCthulhuActivity newCthulhuActivity) {
        this.activity = newCthulhuActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * Parks mGround at -AppUtils.getScreenHeight() with X 0, then picks the action from mTouchX.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        NewCthulhuActivity newCthulhuActivity;
        this.activity.mGround.setY(-AppUtils.getScreenHeight());
        this.activity.mGround.setX(0.0f);
        // Left fifth of the screen opens the dialer, right fifth the camera
        if (this.activity.mTouchX < AppUtils.getScreenWidth() / 5.0f) {
            // On a 1080 px wide screen the bounds are 216 and 864: mTouchX 100 dials, 900 asks for
            // the camera, and 500 only finishes.
            this.activity.startActivity(new Intent("android.intent.action.DIAL"));
        } else if (this.activity.mTouchX > (AppUtils.getScreenWidth() * 4.0f) / 5.0f) {
            this.activity.getPermissionManager().requestPermission(new SwipeCameraPermissionCallback(this, "android.permission.CAMERA"));
            // Returning skips the finish below; SwipeCameraPermissionCallback finishes the
            // activity after it launches the camera.
            return;
        }
        newCthulhuActivity = this.activity;
        newCthulhuActivity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
