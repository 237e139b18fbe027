/*
 * On each time tick, writes the AM/PM marker and a date such as "Tue March 5" into the activity's
 * mAmpmView and mDateView.
 */
package com.LorreLio.instaframe.lockscreen;

import android.text.format.DateFormat;

import java.util.Calendar;

final class ClockTickListener implements TimeTickListener {

	private NewCthulhuActivity activity;

	ClockTickListener(NewCthulhuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeTick(Calendar time) {
		activity.mAmpmView.setText(DateFormat.format("a", time));
		activity.mDateView.setText(DateFormat.format("EEE LLLL d", time));
	}
}
