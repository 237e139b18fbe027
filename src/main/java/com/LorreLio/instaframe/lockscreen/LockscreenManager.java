/*
 * Process-wide singleton that reports whether the device has a secure keyguard and starts or stops
 * the lock screen services. The first getInstance call fixes the context for every later use.
 * startLockscreen starts LockscreenService and sets ISLOCK only while the 'can' flag in the
 * 'referrer' preferences is true; stopLockscreen clears ISLOCK and stops both services
 * unconditionally.
 */
package com.LorreLio.instaframe.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.LorreLio.instaframe.utils.AppUtils;

import java.lang.reflect.Constructor;

public final class LockscreenManager {
    private static LockscreenManager instance;
    private Context context;

    private LockscreenManager() {
        this.context = null;
    }

    private LockscreenManager(Context context) {
        this.context = context;
    }

    public static LockscreenManager getInstance(Context context) {
        // Not synchronized; the first caller's context wins and later arguments are ignored, and a
        // null first context leaves context null for every later call.
        if (instance == null) {
            if (context != null) {
                instance = new LockscreenManager(context);
            } else {
                instance = new LockscreenManager();
            }
        }
        return instance;
    }

    public final boolean isSecure() {
        boolean secure;
        boolean result = false;
        // "keyguard" is the value of Context.KEYGUARD_SERVICE.
        KeyguardManager keyguardManager = (KeyguardManager) this.context.getSystemService("keyguard");
        // Without a KeyguardManager, result stays false and the device is reported as not secure.
        if (keyguardManager != null) {
            // isKeyguardSecure exists from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                secure = keyguardManager.isKeyguardSecure();
            } else {
                // Older platforms: ask the hidden LockPatternUtils via reflection
                try {
                    Class cls = Class.forName("com.android.internal.widget.LockPatternUtils");
                    Constructor constructor = cls.getConstructor(new Class[]{Context.class});
                    constructor.setAccessible(true);
                    Object newInstance = constructor.newInstance(new Object[]{this.context});
                    // The hidden class is built with this context and its no-argument isSecure is
                    // invoked, with the Boolean unboxed into secure.
                    secure = (Boolean) cls.getMethod("isSecure", new Class[0]).invoke(newInstance, new Object[0]);
                } catch (Exception e) {
                    // Any reflection failure, such as a missing class or method, counts as not
                    // secure.
                    secure = false;
                    e.printStackTrace();
                }
            }
            result = secure;
        }
        return result;
    }

    public final void startLockscreen() {
        // LockscreenPrefs is initialized with this context before the ISLOCK flag is written
        // below.
        LockscreenPrefs.init(this.context);
        if (AppUtils.getPreferences("referrer").getBoolean("can", false)) {
            LockscreenPrefs.setBoolean("ISLOCK", true);
            this.context.startService(new Intent(this.context, LockscreenService.class));
        }
    }

    public final void stopLockscreen() {
        // ISLOCK is cleared before the services stop, and LockscreenViewService is stopped along
        // with LockscreenService.
        LockscreenPrefs.setBoolean("ISLOCK", false);
        this.context.stopService(new Intent(this.context, LockscreenViewService.class));
        this.context.stopService(new Intent(this.context, LockscreenService.class));
    }
}
