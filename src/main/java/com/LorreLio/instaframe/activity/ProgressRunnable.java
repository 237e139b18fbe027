/*
 * Starts the welcome progress view spinning. When it is not already spinning, it first resets the
 * progress to 0 and starts a thread running a ProgressPoster, which steps the progress through
 * this handler. The thread is kept on the activity, and the poster's loop stops when that thread
 * is interrupted.
 */
package com.LorreLio.instaframe.activity;

import android.os.Handler;

final class ProgressRunnable implements Runnable
{
    final WelcomeActivity activity;
    final Handler handler;

    ProgressRunnable(WelcomeActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // The check stops a repeated run from starting a second updater thread while a spin is
        // active.
        if (!activity.progressView.isSpinning())
        {
            activity.progressView.setProgress(0.0F);
            activity.updateThread = new Thread(new ProgressPoster(this));
            activity.updateThread.start();
        }
        activity.progressView.spin();
    }
}
