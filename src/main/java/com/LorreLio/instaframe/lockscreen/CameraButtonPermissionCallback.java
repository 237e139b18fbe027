/*
 * Callback for the camera button's CAMERA permission request; on grant it starts the system
 * image-capture activity and leaves the lock activity open, unlike SwipeCameraPermissionCallback,
 * which finishes it.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Intent;
import android.provider.MediaStore;

import com.LorreLio.instaframe.utils.PermissionCallback;

final class CameraButtonPermissionCallback extends PermissionCallback {
    private CameraButtonListener owner;

    CameraButtonPermissionCallback(CameraButtonListener owner, String permission) {
        super(permission);
        this.owner = owner;
    }

    @Override
    protected final void onPermissionGranted() {
        this.owner.activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
