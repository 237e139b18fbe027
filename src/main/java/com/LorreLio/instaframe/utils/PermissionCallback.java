package com.LorreLio.instaframe.utils;

/**
 * Work that needs one runtime permission; PermissionManager runs it once the permission is held.
 */
public abstract class PermissionCallback {
    final String permission;

    public PermissionCallback(String permission) {
        this.permission = permission;
    }

    protected abstract void onPermissionGranted();
}
