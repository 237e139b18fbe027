package com.LorreLio.instaframe.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.google.android.gms.common.data.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Issue 16: the charging lock screen. */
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
        b.b("referrer").edit().putBoolean("can", true).commit();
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

        int h = b.b(), w = b.a();
        touch(lock.mGround, MotionEvent.ACTION_DOWN, w / 2f, h - 5f);
        touch(lock.mGround, MotionEvent.ACTION_MOVE, w / 2f, h * 0.1f);
        touch(lock.mGround, MotionEvent.ACTION_UP, w / 2f, h * 0.1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lock.isFinishing());

        NewCthulhuActivity again = Robolectric.buildActivity(NewCthulhuActivity.class, shown).setup().get();
        again.alterTurnOff();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lock_turn_off_ok).performClick();
        assertFalse(b.b("referrer").getBoolean("can", true));
        assertTrue(again.isFinishing());
    }
}
