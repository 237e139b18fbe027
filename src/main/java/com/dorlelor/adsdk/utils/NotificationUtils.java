/*
 * Builds placeholder notifications: either a bare Notification, or one from Notification.Builder
 * with the platform default app icon and empty title and info text.
 */
package com.dorlelor.adsdk.utils;

import android.app.Notification;
import android.content.Context;

public class NotificationUtils {
    public static Notification createEmptyNotification() {
        return new Notification();
    }
    public static Notification createNotification(Context context) {
        Notification.Builder notiBuilder = new Notification.Builder(context);
        notiBuilder.setSmallIcon(android.R.drawable.sym_def_app_icon);
        notiBuilder.setContentInfo("");
        notiBuilder.setContentTitle("");
        return notiBuilder.build();
    }
}
