// Stand-in for Crashlytics, which is not served. Started through Fabric.with, it logs uncaught
// exceptions locally and hands them on to the previous handler; nothing is uploaded.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    protected void onStart(Context context) {
        super.onStart(context);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("Crashlytics", "uncaught in " + t.getName(), e);
                if (previous != null) previous.uncaughtException(t, e);
            }
        });
    }
}
