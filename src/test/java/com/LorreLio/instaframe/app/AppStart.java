package com.LorreLio.instaframe.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorlelor.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: runs the app under Robolectric as a device launches it. The Application is
 * created by Robolectric; then the launcher activity (or -Dstart.activity with -Dstart.extras=k=v;k=v: whole numbers and
 * true/false go in as int and boolean)
 * starts, time passes, and each activity it starts is started in turn. Every screen reached is saved
 * as a PNG in -Dstart.out (default target/start) and the chain is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The app's servers answer from the local stand-in (README).
        System.setProperty("adsdk.server", AdServer.start().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("START: InstaFrameApp started: " + app.getClass().getName()
                + " (InstaFrameApp.onCreate ran: " + (InstaFrameApp.getAppContext() != null) + ")");
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
            for (String kv : System.getProperty("start.extras", "").split(";")) {
                if (!kv.contains("=")) continue;
                String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
                if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
                else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
        }
        long seconds = Long.getLong("start.seconds", 8);
        for (int step = 1; intent != null && step <= Integer.getInteger("start.depth", 4); step++) {
            Class<?> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("START: " + intent.getComponent().getClassName() + " is not in the build yet");
                return;
            }
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
            Activity activity = controller.get();
            System.out.println("START: " + step + ". " + cls.getName() + " " + intent.getExtras());
            intent = null;
            long end = System.currentTimeMillis() + seconds * 1000;
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("START:    -> " + intent);
                    intent = null;
                }
            }
            screenshot(activity, new File(out, step + "-" + cls.getSimpleName() + ".png"));
        }
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("START:    screenshot " + file);
    }
}
