/*
 * The concrete trigger receiver. It builds the notification directly from the factory and shows it
 * through NotificationHolder.show, which does nothing but log while the app is in the foreground.
 */
package com.LorreLio.instaframe.push;

import android.util.Log;

public class TriggerReceiver extends AbstractTriggerReceiver {

  @Override public final void showNotification(NotificationHolder notification) {
      Log.d("[LOCALP]", "on trigger");
      notification.show();
  }

  @Override public final NotificationHolder createNotification(NotificationFactory notificationBuilder) {
    return notificationBuilder.buildNotification();
  }
}
