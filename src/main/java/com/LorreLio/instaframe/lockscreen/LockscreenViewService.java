package com.LorreLio.instaframe.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RelativeLayout;

/**
 * Host of the overlay variant of the lock screen (LockscreenViewTouchListener drags it sideways);
 * LockscreenManager stops it with the lock service.
 */
public class LockscreenViewService extends Service {
    final Handler handler = new LockscreenHandler();
    /** Where the last drag of the overlay was released. */
    static float releasedX;
    /** The overlay's layout, which LockscreenViewTouchListener drags and ViewResetAnimationListener puts back. */
    static RelativeLayout mForegroundLayout;

    static void onDragReleased(float x) {
        releasedX = x;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
