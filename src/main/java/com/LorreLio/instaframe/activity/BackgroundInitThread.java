/*
 * Calls SystemUtils.startBackgroundServices on a new thread once started, not on the thread that
 * started it.
 */
package com.LorreLio.instaframe.activity;

import com.LorreLio.instaframe.utils.SystemUtils;

final class BackgroundInitThread extends Thread
{
	@Override
	public final void run()
	{
		SystemUtils.startBackgroundServices();
	}
}
