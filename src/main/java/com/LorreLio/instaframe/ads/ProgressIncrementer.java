/*
 * Posted by ProgressTicker to the handler; each run adds 10 to the activity's progress view value.
 */
package com.LorreLio.instaframe.ads;

final class ProgressIncrementer implements Runnable {
    private ProgressTicker ticker;

    ProgressIncrementer(ProgressTicker progressTicker) {
        this.ticker = progressTicker;
    }

    @Override
    public final void run() {
        this.ticker.starter.activity.progressView.setProgress(this.ticker.starter.activity.progressView.getProgress() + 10.0f);
    }
}
