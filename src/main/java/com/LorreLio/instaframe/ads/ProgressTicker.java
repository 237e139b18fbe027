/*
 * Posts one ProgressIncrementer to the handler every 250 ms until progress reaches the view's
 * maximum or the thread is interrupted; a maximum of 100 takes ten steps, about 2.5 s.
 */
package com.LorreLio.instaframe.ads;

import android.os.SystemClock;

final class ProgressTicker implements Runnable {
    final ProgressStarter starter;

    ProgressTicker(ProgressStarter progressStarter) {
        this.starter = progressStarter;
    }

    @Override
    public final void run() {
        while (this.starter.activity.progressView.getProgress() < this.starter.activity.progressView.getMax() && !Thread.interrupted()) {
            this.starter.handler.post(new ProgressIncrementer(this));
            SystemClock.sleep(250);
        }
    }
}
