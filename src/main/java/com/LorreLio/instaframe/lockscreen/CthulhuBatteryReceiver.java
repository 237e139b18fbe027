/*
 * Relays battery broadcasts to the activity's updateBattery, passing the raw level and scale and
 * whether the battery is charging.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CthulhuBatteryReceiver extends BroadcastReceiver {
    private CthulhuActivity activity;

    CthulhuBatteryReceiver(CthulhuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            // Missing extras default to level 0, scale 100 and status 1; status 2 is
            // BATTERY_STATUS_CHARGING, so a full battery (status 5) reports false.
            this.activity.updateBattery(intent.getIntExtra("level", 0), intent.getIntExtra("scale", 100), intent.getIntExtra("status", 1) == 2);
        }
    }
}
