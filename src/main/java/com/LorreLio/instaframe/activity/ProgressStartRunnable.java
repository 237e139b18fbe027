/*
 * Starts the ads screen's progress spinner. If it is not already spinning, progress resets to 0
 * and a worker thread, stored in updateThread, begins posting increments through the handler.
 */
package com.LorreLio.instaframe.activity;

import android.os.Handler;

final class ProgressStartRunnable implements Runnable
{
	final FullScreenAdsActivity activity;
	final Handler handler;
	
	ProgressStartRunnable(FullScreenAdsActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public final void run()
	{
		if(!activity.progressView.isSpinning())
		{
			activity.progressView.setProgress(0.0F);
			activity.updateThread = (new Thread(new ProgressUpdateRunnable(this)));
			activity.updateThread.start();
		}
		
		activity.progressView.spin();
	}
}
