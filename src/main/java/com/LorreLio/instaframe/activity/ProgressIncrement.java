/*
 * Adds 10 to the activity's progress view; ProgressPoster posts it to the handler so the change
 * runs on that handler's thread.
 */
package com.LorreLio.instaframe.activity;

final class ProgressIncrement implements Runnable {

    private ProgressPoster host;

    ProgressIncrement(ProgressPoster host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.activity.progressView.setProgress(host.host.activity.progressView.getProgress() + 10.0F);
    }
}
