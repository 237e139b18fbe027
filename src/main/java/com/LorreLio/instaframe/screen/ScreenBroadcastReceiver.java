package com.LorreLio.instaframe.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.LorreLio.instaframe.activity.ChargeMonitorDialog;
import com.LorreLio.instaframe.utils.AppUtils;

/**
 * Power receiver of the main screen: when a charger is connected while the charging lock screen
 * is off, it offers to turn it on (ChargeMonitorDialog). While it is on, LockscreenService's own
 * receiver handles charging.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()) && !AppUtils.getPreferences("referrer").getBoolean("can", false)) {
            Intent dialog = new Intent(context, ChargeMonitorDialog.class);
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialog);
        }
    }
}
