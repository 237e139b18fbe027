package com.LorreLio.instaframe.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Lock-screen clock: shows h:mm (H:mm in 24-hour mode), ticks every second while attached,
 * follows time, time-zone and 12/24-hour changes, and hands each time to a TimeTickListener.
 */
public class FightClock extends TextView {
    final Runnable ticker = new ClockTickRunnable(this);
    private final TimeZoneReceiver receiver = new TimeZoneReceiver(this);
    private final ClockContentObserver observer = new ClockContentObserver(this, new Handler());
    private Calendar time;
    private CharSequence format;
    private TimeTickListener listener;

    public FightClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        createTime(null);
        chooseFormat();
    }

    public void setTimeTickListener(TimeTickListener listener) {
        this.listener = listener;
    }

    void createTime(String timeZone) {
        time = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(TimeZone.getTimeZone(timeZone));
    }

    void chooseFormat() {
        format = DateFormat.is24HourFormat(getContext()) ? "H:mm" : "h:mm";
    }

    /** Drops the cached default zone, so new calendars follow a changed zone. */
    static void refreshTimeZone() {
        TimeZone.setDefault(null);
    }

    void onTimeChanged() {
        time.setTimeInMillis(System.currentTimeMillis());
        setText(DateFormat.format(format, time));
        if (listener != null) listener.onTimeTick(time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(receiver, filter);
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, observer);
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
        getContext().getContentResolver().unregisterContentObserver(observer);
        getHandler().removeCallbacks(ticker);
    }
}
