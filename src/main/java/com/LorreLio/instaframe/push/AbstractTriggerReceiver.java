/*
 * A broadcast receiver that turns the NOTIFICATION_OPTIONS JSON extra into NotificationOptions,
 * builds a notification, and passes it to the subclass hooks unless a repeating trigger fires at
 * the wrong time. Subclasses supply createNotification and showNotification. onReceive calls them
 * in that order, using a fresh factory over the same options.
 */
package com.LorreLio.instaframe.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractTriggerReceiver extends BroadcastReceiver {

  /* Builds the notification to show from the given factory. */
  public abstract NotificationHolder createNotification(NotificationFactory factory);

  /* The definition of how to show the notification based on builder and data. */
  public abstract void showNotification(NotificationHolder notification);

  /**
   * On receive call createNotification and showNotification in order to send a notification.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d("[LOCALP]", "onReceive");
    Bundle extras = intent.getExtras();
    NotificationOptions manager = null;
    try {
      // If the JSON is malformed, the catch block returns early. A null result from fromJson also
      // stops delivery.
      JSONObject notificationOptions = new JSONObject(extras.getString("NOTIFICATION_OPTIONS"));
      manager = new NotificationOptions(context).fromJson(notificationOptions);
      if (manager == null) return;
    } catch (JSONException e) {
      e.printStackTrace();
      return;
    }

    // This first build serves only to read the options for the interval check. The notification
    // that is shown is rebuilt by createNotification below.
    NotificationHolder notification = new NotificationFactory(manager).buildNotification();

    boolean ignore = false;
    if (notification.getData().getInterval() > 0) {
      Calendar currentTime = Calendar.getInstance();
      Calendar notificationTime = Calendar.getInstance();
      NotificationOptions data = notification.getData();
      notificationTime.setTime(new Date(data.getTriggerTime()));
      int nHour = notificationTime.get(Calendar.HOUR_OF_DAY);
      int nMin = notificationTime.get(Calendar.MINUTE);
      int cHour = currentTime.get(Calendar.HOUR_OF_DAY);
      int cMin = currentTime.get(Calendar.MINUTE);
      // A repeating notification is skipped when neither the hour nor the minute matches the
      // trigger time. For example, with a trigger at 08:30, a receipt at 09:15 is ignored, but
      // 09:30 is shown because the minutes match.
      ignore = !(cHour == nHour || cMin == nMin);
    }

    if (!ignore) {
      Log.d("[LOCALP]", "onReceive: " + manager.toString());
      notification = createNotification(new NotificationFactory(manager));
      notification.isRecentlyUpdated();
      showNotification(notification);
    }
  }

}
