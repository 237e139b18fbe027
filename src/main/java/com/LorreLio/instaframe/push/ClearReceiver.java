/*
 * Empties the LocalNotificationSet preferences, which hold the stored notification lines.
 * NotificationFactory registers this receiver as the delete intent, so it runs when a notification
 * is dismissed. commit writes synchronously.
 */
package com.LorreLio.instaframe.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class ClearReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences.Editor sharedData = context.getSharedPreferences("LocalNotificationSet", Context.MODE_PRIVATE).edit();
        sharedData.clear();
        sharedData.commit();
    }


}
