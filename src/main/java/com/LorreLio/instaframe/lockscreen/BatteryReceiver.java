/*
 * Listens for battery-changed broadcasts and passes the raw charge level, its scale and whether
 * the status reads charging to NewCthulhuActivity.updateBattery, which is left to compute any
 * percentage.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {

  private NewCthulhuActivity activity;

  BatteryReceiver(NewCthulhuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
      boolean charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING;
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      // If the extras are absent, level is 0 and scale is 100. Any status other than charging,
      // full included, counts as not charging.
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
      activity.updateBattery(level, scale, charging);
    }
  }
}
