/*
 * On each time tick, writes the AM/PM marker and a date into the activity's two labels, reading
 * both from the calendar passed in.
 */
package com.LorreLio.instaframe.lockscreen;

import android.text.format.DateFormat;

import java.util.Calendar;

final class ClockLabelUpdater implements TimeTickListener {
    private CthulhuActivity activity;

    ClockLabelUpdater(CthulhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeTick(Calendar calendar) {
        this.activity.mAmpmView.setText(DateFormat.format("a", calendar));
        // The pattern gives a short weekday, the standalone full month name and the day of month
        // without padding.
        this.activity.mDateView.setText(DateFormat.format("EEE LLLL d", calendar));
    }
}
