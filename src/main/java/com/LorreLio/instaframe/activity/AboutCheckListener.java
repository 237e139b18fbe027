/*
 * Mirrors an About-screen switch into the "can" flag of the "referrer" preferences, then starts or
 * stops the lockscreen to match and logs an analytics event for each direction.
 */
package com.LorreLio.instaframe.activity;

import android.widget.CompoundButton;

import com.LorreLio.instaframe.lockscreen.LockscreenManager;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.AppUtils;

final class AboutCheckListener implements CompoundButton.OnCheckedChangeListener {
    private AboutActivity aboutActivity;

    AboutCheckListener(AboutActivity activity) {
        this.aboutActivity = activity;
    }

    @Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The flag is written before the lockscreen call, so it is stored even if starting or
		// stopping throws. apply() writes it asynchronously.
		AppUtils.getPreferences("referrer").edit().putBoolean("can", isChecked).apply();
        if (isChecked) {
            AnalyticEvent.logEvent(this.aboutActivity, "ls_enable_setting");

            LockscreenManager mLockscreenManager = LockscreenManager.getInstance(this.aboutActivity);
            mLockscreenManager.startLockscreen();
        } else {
            AnalyticEvent.logEvent(this.aboutActivity, "ls_disable_setting");

            LockscreenManager mLockscreenManager = LockscreenManager.getInstance(this.aboutActivity);
            mLockscreenManager.stopLockscreen();
        }
    }
}
