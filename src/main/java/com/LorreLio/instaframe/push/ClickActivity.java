/*
 * Handles a tap on a push notification: it reports the clicked message id, cancels all of the
 * app's notifications, clears the stored push fields, logs an analytics event and relaunches the
 * app's launcher activity. It reads InstaFrameApp.sharedData, which MyFirebaseMessagingService
 * fills for each shown message under the current launchCount.
 */
package com.LorreLio.instaframe.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ClickActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("[LOCALP]", "launch app start");
        Context ctx = getApplicationContext();
        String packageName = ctx.getPackageName();

        // Report the id of the clicked push message.
        if(InstaFrameApp.launchCount > 0) {
            // Only the fields stored under the current launchCount, the most recent message, are
            // checked. The loop stops at the first message_id and reports it with push code 2.
            if(InstaFrameApp.sharedData.containsKey(InstaFrameApp.launchCount)) {
                HashMap<String, String> fields = InstaFrameApp.sharedData.get(InstaFrameApp.launchCount);
                Set<String> keys = fields.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = fields.get(key);
                    if(key.equals("message_id")) {
                        CommonUtil.sendPush(this, 2, value);
                        break;
                    }
                }
            }
        }

        NotificationManager mNotificationManager = (NotificationManager)ctx.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();

        // Cleared after reporting so that a later click cannot report these fields again.
        // launchCount itself is not reset, so new messages keep getting new keys.
        InstaFrameApp.sharedData.clear();

        Bundle params = new Bundle();
        params.putString("push","click");
        AnalyticEvent.logEvent(ctx,"push_click_new",params);

        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        // Single-top and clear-top bring an existing instance forward instead of stacking a new
        // one above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);

        Log.i("[LOCALP]", "launch app end");
    }
}
