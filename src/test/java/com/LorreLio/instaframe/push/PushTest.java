package com.LorreLio.instaframe.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.LorreLio.instaframe.activity.BaseActivity;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.dorlelor.stub.AdServer;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** Push and local notifications, and the open/close statistics. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        System.setProperty("adsdk.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("adsdk.server");
        server.stop();
    }

    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /** Waits for the stand-in server to receive a request on path whose type is the one given. */
    private AdServer.Call awaitRequest(String path, String type) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (AdServer.Call call : server.calls(path)) if (call.param("type").equals(type)) return call;
        }
        throw new AssertionError("no " + path + " type " + type + "; got " + server.calls("/"));
    }

    @Test
    public void backgroundPushIsShownTapReportsAndOpensApp() throws Exception {
        setForeground(false);
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", "New frames")
                .putExtra("message_title", "Hello").putExtra("message_id", "m42").putExtra("google.message_id", "f1")
                .putExtra("collapse_key", "com.LorreLio.instaframe").putExtra("message_type", "gcm");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        assertEquals("m42", awaitRequest("/api/user/getPush", "1").param("ownermessageid"));
        assertEquals("{fireBaseMessageId=f1, message_id=m42}",
                new java.util.TreeMap<>(InstaFrameApp.sharedData.get(InstaFrameApp.launchCount)).toString());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(shown).getContentTitle().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ClickActivity click = Robolectric.buildActivity(ClickActivity.class, tap).setup().get();
        assertEquals("m42", awaitRequest("/api/user/getPush", "2").param("ownermessageid"));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
    }

    @Test
    public void triggerBroadcastPostsLocalNotification() {
        InstaFrameApp.inForeground = false;
        Intent trigger = new Intent(app, TriggerReceiver.class)
                .putExtra("NOTIFICATION_OPTIONS", "{\"id\":7,\"title\":\"Collage time\",\"text\":\"Make a collage today\"}");
        // Robolectric routes no explicit broadcast to a manifest receiver without a filter: deliver it as the system does.
        new TriggerReceiver().onReceive(app, trigger);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(7);
        assertEquals("Collage time", shadowOf(posted).getContentTitle().toString());
        // Dismissing it broadcasts ClearReceiver, which forgets the stored inbox lines.
        assertEquals("Make a collage today", app.getSharedPreferences("LocalNotificationSet", Context.MODE_PRIVATE).getString("1", null));
        Intent dismissed = shadowOf(posted.deleteIntent).getSavedIntent();
        assertEquals(ClearReceiver.class.getName(), dismissed.getComponent().getClassName());
        new ClearReceiver().onReceive(app, dismissed);
        assertTrue(app.getSharedPreferences("LocalNotificationSet", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void openingAndLeavingReportOpenAndClose() throws Exception {
        InstaFrameApp.inForeground = false;
        setForeground(true);
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        assertEquals("lipix", awaitRequest("/api/user/statistic", "1").param("app"));
        setForeground(false);
        screen.pause().stop();
        assertEquals("lipix", awaitRequest("/api/user/statistic", "2").param("app"));
    }

    @Test
    public void tokenRefreshSendsTheToken() throws Exception {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), awaitRequest("/api/user/statistic", "3").param("push_token"));
    }

    @Test
    public void analyticEventsReachFirebaseAndFacebook() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Bundle params = new Bundle();
        params.putString("adName", "gift");
        AnalyticEvent.logEvent(app, "ps_gift_load", params);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("ps_gift_load Bundle[{adName=gift}]"));
        boolean facebook = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) facebook |= item.tag.contains("AppEvents") && item.msg.contains("ps_gift_load");
        assertTrue(facebook);
    }
}
