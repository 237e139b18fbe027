/*
 * Opens the activity's help screen by calling startHelpActivity(true, null) whenever this runnable
 * is executed.
 */
package com.LorreLio.instaframe.activity;

final class ShowHelpRunnable implements Runnable {

	private EditFrameActivity activity;
	ShowHelpRunnable(EditFrameActivity act)
	{
		activity=act;
	}
	@Override
	public final void run() {

		activity.startHelpActivity(true, null);
	}
}
