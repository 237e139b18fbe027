package com.LorreLio.instaframe.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeZoneReceiver extends BroadcastReceiver {
    private FightClock clock;

    TimeZoneReceiver(FightClock fightClock) {
        super();
        this.clock = fightClock;
    }

    /**
     * access$3800 runs for every broadcast. The "time-zone" extra is read only for
     * TIMEZONE_CHANGED, and the clock is refreshed in all cases.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FightClock.access$3800();
        if ("android.intent.action.TIMEZONE_CHANGED".equals(action)) {
            FightClock.access$5400(this.clock, intent.getStringExtra("time-zone"));
        }
        this.clock.onTimeChanged();
    }
}
