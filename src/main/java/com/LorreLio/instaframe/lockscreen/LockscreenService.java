package com.LorreLio.instaframe.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.LorreLio.instaframe.utils.AppUtils;

/**
 * Keeps the charging lock screen armed: listens for power and screen-on broadcasts (screen-on can
 * only be received by a registered receiver) and has WatchDogService restart it. It stops itself
 * once the switch ("referrer"/"can") is off.
 */
public class LockscreenService extends Service {
    private PowerStateReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new PowerStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(receiver, filter);
        startService(new Intent(this, WatchDogService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!AppUtils.getPreferences("referrer").getBoolean("can", false)) {
            stopService(new Intent(this, WatchDogService.class));
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    /** Opens the lock screen over the keyguard while the switch is on. */
    void showLockscreen() {
        if (!AppUtils.getPreferences("referrer").getBoolean("can", false)) {
            stopSelf();
            return;
        }
        Intent intent = new Intent(this, NewCthulhuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
