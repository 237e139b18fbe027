/*
 * Starts the activity's progress spinner. If the spinner isn't spinning yet, progress is reset to
 * zero and a background ProgressTicker thread is started and stored on the activity. spin() is
 * called on every run.
 */
package com.LorreLio.instaframe.ads;

import android.os.Handler;

final class ProgressStarter implements Runnable {
    final AdProgressActivity activity;
    final Handler handler;

    ProgressStarter(AdProgressActivity adProgressActivity, Handler handler) {
        this.activity = adProgressActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (!this.activity.progressView.isSpinning()) {
            this.activity.progressView.setProgress(0.0f);
            this.activity.updateThread = new Thread(new ProgressTicker(this));
            this.activity.updateThread.start();
        }
        this.activity.progressView.spin();
    }
}
