package com.LorreLio.instaframe.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs a callback at once when its permission is held, else asks for it (request code 999) and
 * runs it when the activity passes the granted result to onPermissionsResult.
 */
public final class PermissionManager {
    public static final int REQUEST_CODE = 999;
    private final Activity activity;
    private final List<PermissionCallback> pending = new ArrayList<>();

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, callback.permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
            return;
        }
        pending.add(callback);
        ActivityCompat.requestPermissions(activity, new String[]{callback.permission}, REQUEST_CODE);
    }

    public void onPermissionsResult(Map<String, Integer> results) {
        Iterator<PermissionCallback> it = pending.iterator();
        while (it.hasNext()) {
            PermissionCallback callback = it.next();
            Integer result = results.get(callback.permission);
            if (result != null) {
                it.remove();
                if (result == PackageManager.PERMISSION_GRANTED) callback.onPermissionGranted();
            }
        }
    }
}
