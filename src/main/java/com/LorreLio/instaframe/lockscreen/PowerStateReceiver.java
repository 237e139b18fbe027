/*
 * Receiver for LockscreenService that decides when to show the lock screen from charger and screen
 * events. A 'showls' flag in the 'charge' preferences tracks the charger: connecting shows the
 * lock screen unless the flag was already set and then sets it, disconnecting clears it, and each
 * screen-on while it is set shows the lock screen again.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.LorreLio.instaframe.utils.AppUtils;

final class PowerStateReceiver extends BroadcastReceiver {
    private LockscreenService service;

    PowerStateReceiver(LockscreenService lockscreenService) {
        super();
        this.service = lockscreenService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null) {
            // abortBroadcast runs for every action, before the action is checked.
            abortBroadcast();
            if (intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                SharedPreferences preferences = AppUtils.getPreferences("charge");
                // The flag is read before it is written, so a second connect broadcast without a
                // disconnect does not show the lock screen again.
                if (!preferences.getBoolean("showls", false)) {
                    this.service.showLockscreen();
                }
                preferences.edit().putBoolean("showls", true).apply();
            } else if (intent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                AppUtils.getPreferences("charge").edit().putBoolean("showls", false).apply();
            } else if (intent.getAction().equals("android.intent.action.SCREEN_ON") && AppUtils.getPreferences("charge").getBoolean("showls", false)) {
                this.service.showLockscreen();
            }
        }
    }
}
