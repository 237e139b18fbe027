package com.LorreLio.instaframe.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.LorreLio.instaframe.utils.media.MediaLoader;

/**
 * Background companion of the photo picker: on each start it loads the album list once, so the
 * picker finds MediaLoader's bucket cache filled, then stops.
 */
public class PickerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaLoader.loadBuckets(getApplicationContext());
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
