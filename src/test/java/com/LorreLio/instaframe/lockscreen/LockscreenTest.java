package com.LorreLio.instaframe.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.LorreLio.instaframe.activity.AboutActivity;
import com.LorreLio.instaframe.activity.ChargeMonitorDialog;
import com.LorreLio.instaframe.activity.MainActivity;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The charging lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void touch(android.view.View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void chargingShowsLevelSwipeUnlocksTurnOffDisables() {
        AppUtils.getPreferences("referrer").edit().putBoolean("can", true).commit();
        LockscreenManager.getInstance(app).startLockscreen();
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null || !started.getComponent().getClassName().endsWith("LockscreenService")) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(LockscreenService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LockscreenService.class, started).create().startCommand(0, 1);

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(NewCthulhuActivity.class.getName(), shown.getComponent().getClassName());

        NewCthulhuActivity lock = Robolectric.buildActivity(NewCthulhuActivity.class, shown).setup().get();
        assertEquals("Charging 57%", ((TextView) lock.findViewById(R.id.lock_battery)).getText().toString());

        int h = AppUtils.getScreenHeight(), w = AppUtils.getScreenWidth();
        touch(lock.mGround, MotionEvent.ACTION_DOWN, w / 2f, h - 5f);
        touch(lock.mGround, MotionEvent.ACTION_MOVE, w / 2f, h * 0.1f);
        touch(lock.mGround, MotionEvent.ACTION_UP, w / 2f, h * 0.1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lock.isFinishing());

        // The screen comes back when it is switched on while still charging.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewCthulhuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        NewCthulhuActivity again = Robolectric.buildActivity(NewCthulhuActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0.57f, ((WaveView) again.findViewById(R.id.lock_wave)).getWaterLevelRatio(), 0.001f);
        assertTrue(again.mShowAd && again.mAdView.getChildCount() > 0);
        assertEquals(DateFormat.format("EEE LLLL d", Calendar.getInstance()).toString(), again.mDateView.getText().toString());
        again.findViewById(R.id.lock_menu).performClick();
        RecyclerView menu = (RecyclerView) again.mPopupWindow.getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 400, 400);
        assertEquals("Turn off", ((TextView) menu.getChildAt(0).findViewById(R.id.l3)).getText().toString());
        menu.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lock_turn_off_ok).performClick();
        assertFalse(AppUtils.getPreferences("referrer").getBoolean("can", true));
        assertTrue(again.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void watchDogRestartsTheServiceEveryMinute() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
        Robolectric.buildService(WatchDogService.class).create();
        assertNull(nextService(true));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        assertEquals(LockscreenService.class.getName(), nextService(true));
        RxJavaHooks.reset();
    }

    /** Swipes the ground up from x (beside the ad slot, which takes its own touches) and lets the unlock animation end. */
    private static NewCthulhuActivity swipeUpAt(float fraction) {
        NewCthulhuActivity lock = Robolectric.buildActivity(NewCthulhuActivity.class).setup().get();
        int h = AppUtils.getScreenHeight(), x = (int) (AppUtils.getScreenWidth() * fraction);
        touch(lock.mGround, MotionEvent.ACTION_DOWN, x, h * 0.6f);
        touch(lock.mGround, MotionEvent.ACTION_MOVE, x, 0f);
        touch(lock.mGround, MotionEvent.ACTION_UP, x, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return lock;
    }

    @Test
    public void swipeEndsOpenDialerAndCameraAfterItsPermission() {
        NewCthulhuActivity left = swipeUpAt(0.02f);
        assertTrue(left.isFinishing());
        assertEquals(Intent.ACTION_DIAL, shadowOf(left).getNextStartedActivity().getAction());

        NewCthulhuActivity right = swipeUpAt(0.98f);
        assertFalse(right.isFinishing());
        assertEquals(Manifest.permission.CAMERA, shadowOf(right).getLastRequestedPermission().requestedPermissions[0]);
        right.onRequestPermissionsResult(999, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(right).getNextStartedActivity().getAction());
        assertTrue(right.isFinishing());
    }

    private String nextService(boolean started) {
        Intent next;
        do {
            next = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService();
        } while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(LockscreenService.class.getName())));
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aboutSwitchChargeDialogAndMainScreenTurnItOn() throws Exception {
        // LockscreenManager keeps the first context for the process; each test has its own Application.
        Field kept = LockscreenManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
        AppUtils.getPreferences("referrer").edit().putBoolean("can", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(app).getNextStartedActivity();
        while (offer != null && !offer.getComponent().getClassName().equals(ChargeMonitorDialog.class.getName())) {
            offer = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ChargeMonitorDialog.class.getName(), offer.getComponent().getClassName());

        ChargeMonitorDialog dialog = Robolectric.buildActivity(ChargeMonitorDialog.class, offer).setup().get();
        dialog.findViewById(R.id.je).performClick();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.jh).performClick();
        assertTrue(AppUtils.getPreferences("referrer").getBoolean("can", false));
        assertEquals(LockscreenService.class.getName(), nextService(true));
        assertTrue(dialog.isFinishing());
        ChargeMonitorDialog outside = Robolectric.buildActivity(ChargeMonitorDialog.class, offer).setup().get();
        outside.findViewById(R.id.jd).performClick();
        assertTrue(outside.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SwitchCompat lockSwitch = about.findViewById(R.id.dk);
        assertTrue(lockSwitch.isChecked());
        lockSwitch.performClick();
        assertFalse(AppUtils.getPreferences("referrer").getBoolean("can", true));
        assertEquals(LockscreenService.class.getName(), nextService(false));
        lockSwitch.performClick();
        assertTrue(AppUtils.getPreferences("referrer").getBoolean("can", false));
        assertEquals(LockscreenService.class.getName(), nextService(true));
        main.finish();
    }

    @Test
    public void aFontNamedInTheTextAttributesIsLoadedFromTheAssets() {
        TextView text = new TextView(app);
        FontSpacingHelper.create(text, app, Robolectric.buildAttributeSet().addAttribute(R.attr.stvFont, "fonts/1.ttf").build());
        assertNotNull(text.getTypeface());
        assertNotSame(Typeface.DEFAULT, text.getTypeface());
    }
}
