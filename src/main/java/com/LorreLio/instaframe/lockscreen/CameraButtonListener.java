/*
 * Click handler for the camera button: each click asks the activity's permission manager for
 * CAMERA, and CameraButtonPermissionCallback opens the camera once it is granted.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class CameraButtonListener extends SafeClickListener {
    final CthulhuActivity activity;

    CameraButtonListener(CthulhuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSafeClick(View view) {
        this.activity.getPermissionManager().requestPermission(new CameraButtonPermissionCallback(this, "android.permission.CAMERA"));
    }
}
