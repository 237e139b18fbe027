/*
 * Receives FCM messages and shows a system notification, but only when the app is not in the
 * foreground. Tapping the notification opens ClickActivity. For each shown message, it increments
 * InstaFrameApp.launchCount and stores the data fields plus the Firebase message id in
 * InstaFrameApp.sharedData under that count, which ClickActivity later reads to report the click.
 * It also reports the display with push code 1 and logs an analytics event.
 */
package com.LorreLio.instaframe.push;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.AppUtils;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Class responsible for handling push messages from Firebase Cloud Messaging
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Logs the payloads, replaces a message id that AppUtils.isEmpty rejects with an empty string,
     * and passes only the data map on. The notification payload is logged but never shown.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        String fireBaseMsgId = remoteMessage.getMessageId();
        if (AppUtils.isEmpty(fireBaseMsgId)) fireBaseMsgId = "";
        showMessageNotification(remoteMessage.getData(), fireBaseMsgId);

    }

    /**
     * Create and show a simple notification containing the received FCM message,
     * unless the app is in the foreground.
     */
    private void showMessageNotification(Map data, String fireBaseMsgId) {

        ActivityManager manager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        boolean isRunning = false;
        // A null process list leaves isRunning false, so the notification is shown.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only a process whose name equals the package and whose importance is foreground
                // counts. A match suppresses the notification and all storing and reporting below.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isRunning = true;
                    break;
                }
            }
        }

        if(!isRunning) {

            Intent intent = new Intent(this, ClickActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            String messageBody = "";
            String messageTitle = "Lipix";
            String messageId = "";

            // Incremented before storing so that this message's fields go under a new key. For
            // example, starting from 0, the first message is stored under 1, which satisfies
            // ClickActivity's launchCount > 0 check.
            InstaFrameApp.launchCount++;

            Set<Map.Entry<String, String>> entrySet = data.entrySet();
            Iterator iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = (Map.Entry<String, String>) iterator.next();
                // Entries with an empty key or value are skipped. message and message_title become
                // the notification text and are not stored, while message_id is both kept for
                // reporting and stored.
                if (!AppUtils.isEmpty(next.getKey()) && !AppUtils.isEmpty(next.getValue())) {
                    // Body and title are shown, not stored.
                    if (next.getKey().equals("message")) {
                        messageBody = next.getValue();
                        continue;
                    }
                    if (next.getKey().equals("message_title")) {
                        messageTitle = next.getValue();
                        continue;
                    }
                    if (next.getKey().equals("message_id")) {
                        messageId = next.getValue();
                    }
                    storeMessageField(next.getKey(), next.getValue());
                }
            }
            // Stored even when empty, so every shown message has at least this entry under its
            // launchCount.
            storeMessageField("fireBaseMessageId", fireBaseMsgId);

            // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
            // PendingIntent. Every tap opens ClickActivity, which reads only the latest
            // launchCount entry.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*Request code*/,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Log.d("MyFirebaseMsgService", "sendNotification");
            // Code 1 reports a displayed message; ClickActivity reports a click with code 2.
            CommonUtil.sendPush(this, 1, messageId);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_notification_large))
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);


            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // A random id keeps each message as a separate notification rather than replacing the
            // previous one. Only an id collision replaces an earlier notification.
            notificationManager.notify(new Random().nextInt() /* ID of notification */, notificationBuilder.build());

            Bundle params = new Bundle();
            params.putString("push", "show");
            AnalyticEvent.logEvent(this, "push_show_new", params);

            Log.d("firebase", "notify:" + InstaFrameApp.launchCount);
        }
    }

    /**
     * Creates the map for the current launchCount on first use, then adds the field. A repeated
     * name keeps the last value.
     */
    private static void storeMessageField(String name, String value) {
        if (!InstaFrameApp.sharedData.containsKey(InstaFrameApp.launchCount)) {
            InstaFrameApp.sharedData.put(InstaFrameApp.launchCount, new HashMap<String, String>());
        }
        InstaFrameApp.sharedData.get(InstaFrameApp.launchCount).put(name, value);
    }
}
