package com.LorreLio.instaframe.lockscreen;

import android.os.SystemClock;

final class ClockTickRunnable implements Runnable {
    private FightClock clock;

    ClockTickRunnable(FightClock fightClock) {
        this.clock = fightClock;
    }

    @Override
    public final void run() {
        this.clock.onTimeChanged();
        // postAtTime uses this same uptime clock. E.g. 12345 schedules 13000; exactly 13000
        // schedules 14000.
        long uptimeMillis = SystemClock.uptimeMillis();
        // Schedule the next tick at the start of the next full second
        this.clock.getHandler().postAtTime(this.clock.ticker, uptimeMillis + (1000 - (uptimeMillis % 1000)));
    }
}
