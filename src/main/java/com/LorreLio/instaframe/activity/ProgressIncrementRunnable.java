/*
 * Adds 10 to the ads screen's progress view each time the progress worker posts it to the handler.
 */
package com.LorreLio.instaframe.activity;

final class ProgressIncrementRunnable implements Runnable
{
	private ProgressUpdateRunnable updateRunnable;
	
	ProgressIncrementRunnable(ProgressUpdateRunnable updateRunnable)
	{
		this.updateRunnable = updateRunnable;
	}
	
	@Override
	public final void run()
	{
		updateRunnable.startRunnable.activity.progressView.setProgress(updateRunnable.startRunnable.activity.progressView.getProgress()+10);
	}
}
