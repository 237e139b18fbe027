/*
 * Dialog button handler that turns the lock screen off: it dismisses the confirmation dialog,
 * clears the 'can' flag in the 'referrer' preferences, closes the activity and logs an analytics
 * event.
 */
package com.LorreLio.instaframe.lockscreen;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.SafeClickListener;
import com.LorreLio.instaframe.utils.AppUtils;

final class DisableLockListener extends SafeClickListener {
    private CthulhuActivity activity;
    private AlertDialog dialog;

    DisableLockListener(CthulhuActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
        // LockscreenManager.startLockscreen reads this same flag and starts LockscreenService only
        // while it is true, so clearing it stops later starts.
        AppUtils.getPreferences("referrer").edit().putBoolean("can", false).apply();
        this.activity.finish();
        AnalyticEvent.logEvent(this.activity, "ls_disable_activity");
    }
}
