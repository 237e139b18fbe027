/*
 * Builds Handlers whose handleMessage ignores every message, so they only run posted Runnables;
 * getInstance binds one to the calling thread's Looper, or to the main Looper when the thread has
 * none.
 */
package com.LorreLio.instaframe.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler extends Handler
{
	private MainThreadHandler( Looper looper )
	{
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg)
	{
	}

	/**
	 * Creates a new handler on each call; returns null only if both Looper lookups give null.
	 */
	public static MainThreadHandler getInstance()
	{
		MainThreadHandler InstaFrameHandler = null;

		Looper myLooper = Looper.myLooper();
		if ( myLooper != null )
		{
			InstaFrameHandler = new MainThreadHandler( myLooper );
		}
		else
		{
			Looper mainLooper = Looper.getMainLooper();
			if ( mainLooper != null )
				InstaFrameHandler = new MainThreadHandler( mainLooper );
		}

		return InstaFrameHandler;
	}
}
