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
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.LorreLio.instaframe.activity.BaseActivity;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Issue 17: push and local notifications, and the open/close statistics. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"code\":1}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        CommonUtil.STATISTIC_URL = base + "/api/user/statistic";
        CommonUtil.PUSH_URL = base + "/api/user/getPush";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /** Waits for the stand-in server to receive a request whose URL contains part. */
    private String awaitRequest(String part) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = requests.poll(50, TimeUnit.MILLISECONDS);
            if (url != null && url.contains(part)) return url;
        }
        throw new AssertionError("no request with " + part + "; got " + requests);
    }

    @Test
    public void backgroundPushIsShownTapReportsAndOpensApp() throws Exception {
        setForeground(false);
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", "New frames")
                .putExtra("message_title", "Hello").putExtra("message_id", "m42").putExtra("google.message_id", "f1");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        awaitRequest("type=1&app=lipix&clt_id=2&ownermessageid=m42");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(shown).getContentTitle().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ClickActivity click = Robolectric.buildActivity(ClickActivity.class, tap).setup().get();
        awaitRequest("type=2&app=lipix&clt_id=2&ownermessageid=m42");
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
    }

    @Test
    public void triggerBroadcastPostsLocalNotification() {
        InstaFrameApp.adsEnabled = false;
        Intent trigger = new Intent(app, TriggerReceiver.class)
                .putExtra("NOTIFICATION_OPTIONS", "{\"id\":7,\"title\":\"Collage time\",\"text\":\"Make a collage today\"}");
        // Robolectric routes no explicit broadcast to a manifest receiver without a filter: deliver it as the system does.
        new TriggerReceiver().onReceive(app, trigger);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(7);
        assertEquals("Collage time", shadowOf(posted).getContentTitle().toString());
    }

    @Test
    public void openingAndLeavingReportOpenAndClose() throws Exception {
        InstaFrameApp.adsEnabled = false;
        setForeground(true);
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        assertTrue(awaitRequest("/api/user/statistic").contains("&type=1&"));
        setForeground(false);
        screen.pause().stop();
        assertTrue(awaitRequest("/api/user/statistic").contains("&type=2&"));
    }
}
