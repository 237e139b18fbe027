package com.LorreLio.instaframe.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Starts LockscreenService again every minute, so the lock screen stays armed after the system
 * kills that service.
 */
public class WatchDogService extends Service {
    private Subscription subscription;

    @Override
    public void onCreate() {
        super.onCreate();
        subscription = Observable.interval(1, TimeUnit.MINUTES).subscribe(new WatchDogServiceStarter(this));
    }

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
