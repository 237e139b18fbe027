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
     * refreshTimeZone runs for every broadcast. The "time-zone" extra is read only for
     * TIMEZONE_CHANGED, and the clock is refreshed in all cases.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FightClock.refreshTimeZone();
        if ("android.intent.action.TIMEZONE_CHANGED".equals(action)) {
            this.clock.createTime(intent.getStringExtra("time-zone"));
        }
        this.clock.onTimeChanged();
    }
}
