/*
 * Turns NotificationOptions into a NotificationCompat builder wrapped in a NotificationHolder.
 * Title, icons, sound, LED color and flags come from the options. The collapsed content text is a
 * random PushMessages entry, while the ticker and expanded text use the options' text. Tapping
 * opens WelcomeActivity, and dismissing broadcasts to ClearReceiver, which empties the stored
 * message lines.
 */
package com.LorreLio.instaframe.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.LorreLio.instaframe.activity.WelcomeActivity;

public final class NotificationFactory {

  private final Context context;
  private final NotificationOptions data;
  /**
   * Set to ClickActivity in the constructor. buildNotification only checks it for null to decide
   * whether to attach a content intent, and that intent targets WelcomeActivity.
   */
  private Class activityClass;

  public NotificationFactory(NotificationOptions data) {
    this.activityClass = ClickActivity.class;
    this.context = data.getContext();
    this.data = data;
  }


  public final NotificationHolder buildNotification() {
      Uri sound = data.getSoundUri();
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(data.getText());
      // setDefaults(0) turns off the default sound, vibration and lights. Only the explicit sound
      // and the LED color, blinking 500 ms on and 500 ms off, apply.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context)
              .setDefaults(0)
              .setContentTitle(data.getTitle())
              .setContentText(PushMessages.getRandomMessage())
              .setTicker(data.getText())
              .setSmallIcon(data.getSmallIcon())
              .setLargeIcon(data.getLargeIcon())
              .setAutoCancel(data.isAutoCancel())
              .setOngoing(data.isOngoing())
              .setStyle(style)
              .setLights(data.getLedColor(), 500, 500)
              .setPriority(NotificationCompat.PRIORITY_MAX);
        // With the defaults off, a null sound URI leaves the notification silent.
        if (sound != null) builder.setSound(sound);

      // Set ContentIntent to launch app or activity if click-able
      Log.i("[LOCALP]", "set content intent");
      if (this.activityClass == null) {
        Log.d("[LOCALP]", "clickActivity is null");
      } else {
        Log.d("[LOCALP]", "set content intent ok");
        Intent resultIntent = new Intent(this.context, WelcomeActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this.context, 0, resultIntent, 0);
        builder.setContentIntent(resultPendingIntent);
      }

      applyDeleteReceiver(builder);
      return new NotificationHolder(this.context, this.data, builder);
  }

  private void applyDeleteReceiver(NotificationCompat.Builder builder) {
      Intent i = new Intent(context, ClearReceiver.class);
      // FLAG_CANCEL_CURRENT replaces any earlier delete PendingIntent with the same request code 0
      // and intent.
      PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
      builder.setDeleteIntent(deleteIntent);
      Log.i("[LOCALP]", "----------- applyDeleteReceiver");
  }


}
