/*
 * Camera permission callback for the swipe gesture: on grant it starts image capture and then
 * finishes the lock activity, so the camera opens in its place.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Intent;
import android.provider.MediaStore;

import com.LorreLio.instaframe.utils.PermissionCallback;

final class SwipeCameraPermissionCallback extends PermissionCallback {
    private SwipeEndAnimationListener owner;

    SwipeCameraPermissionCallback(SwipeEndAnimationListener swipeEndAnimationListener, String permission) {
        super(permission);
        this.owner = swipeEndAnimationListener;
    }

    @Override
    protected final void onPermissionGranted() {
        this.owner.activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        this.owner.activity.finish();
    }
}
