/*
 * Background loop that posts a ProgressIncrement every 250 ms until the progress reaches its
 * maximum or the thread is interrupted. With a maximum of 100 and a start at 0, that is 10 steps
 * over about 2.5 seconds.
 */
package com.LorreLio.instaframe.activity;

import android.os.SystemClock;

final class ProgressPoster implements Runnable {
    final ProgressRunnable host;

    ProgressPoster(ProgressRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        while (host.activity.progressView.getProgress() < host.activity.progressView.getMax() && !Thread.interrupted()) {
            host.handler.post(new ProgressIncrement(this));
            SystemClock.sleep(250L);
        }
    }
}
