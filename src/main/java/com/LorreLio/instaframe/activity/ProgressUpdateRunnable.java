/*
 * Worker loop that posts one increment every 250 ms until the progress view reaches its maximum or
 * the thread is interrupted.
 */
package com.LorreLio.instaframe.activity;

import android.os.SystemClock;

final class ProgressUpdateRunnable implements Runnable
{
	final ProgressStartRunnable startRunnable;
	
	ProgressUpdateRunnable(ProgressStartRunnable startRunnable)
	{
		this.startRunnable = startRunnable;
	}
	
	@Override
	public final void run()
	{
		while(startRunnable.activity.progressView.getProgress() < startRunnable.activity.progressView.getMax())
		{
			// SystemClock.sleep does not throw on interrupt, so this check is what ends the loop
			// early.
			if(Thread.interrupted())
			{
				break;
			}

			startRunnable.handler.post(new ProgressIncrementRunnable(this));
			// advance every 250 ms
			SystemClock.sleep(250);
		}
	}
}
