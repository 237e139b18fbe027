/*
 * On a click, sets a preference flag, starts the lockscreen through its manager, closes the charge
 * monitor dialog and logs an analytic event.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.lockscreen.LockscreenManager;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.AppUtils;

final class EnableLockScreenClickListener implements View.OnClickListener {
    private ChargeMonitorDialog dialog;

    EnableLockScreenClickListener(ChargeMonitorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // Stores true under "can" in the "referrer" preferences; apply writes it asynchronously.
        AppUtils.getPreferences("referrer").edit().putBoolean("can", true).apply();
        LockscreenManager.getInstance(this.dialog).startLockscreen();
        this.dialog.finish();
        // The event is logged after finish, with the dialog as the context.
        AnalyticEvent.logEvent(this.dialog, "ls_enable_pop");
    }
}
