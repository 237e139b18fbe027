/*
 * Confirm action of the turn-off dialog: closes the dialog, stores false under "can" in the
 * "referrer" preferences, finishes the lock-screen activity and logs the ls_disable_activity
 * event.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.utils.SafeClickListener;

final class TurnOffDialogClickListener extends SafeClickListener {

		private NewCthulhuActivity activity;
		private android.support.v7.app.AlertDialog dialog;

		TurnOffDialogClickListener(NewCthulhuActivity activity, android.support.v7.app.AlertDialog dialog) {
				this.activity = activity;
				this.dialog = dialog;
		}

		@Override
		public final void onClick(View v) {
				dialog.dismiss();
				// Written with apply, so the value is saved in the background while the activity
				// finishes.
				AppUtils.getPreferences("referrer").edit().putBoolean("can", false).apply();
				activity.finish();
				AnalyticEvent.logEvent(activity, "ls_disable_activity");
		}
}
