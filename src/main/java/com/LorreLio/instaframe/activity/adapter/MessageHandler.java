/*
 * Runs grid refreshes on the thread whose Looper the handler was created on: what 0 refreshes the
 * album list adapter, and what 1 makes the thumbnail adapter reload its images.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class MessageHandler extends Handler
{
	private ImagePickerGrid owner;

	private MessageHandler(ImagePickerGrid grid)
	{
		owner = grid;
	}

	MessageHandler(ImagePickerGrid grid, byte unused)
	{
		this(grid);
	}

	/**
	 * Handling the message
	 */
	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);

		switch (msg.what) {
			case 0:
				Log.e("msc", "==========7");
				// Relies on dataSource being set, since notifySelectionChanged sends what 0 only
				// then.
				owner.dataSource.notifyDataSetChanged();
                Log.e("msc", "==========8");
				break;

			case 1:
                Log.e("msc", "==========9");
				owner.gridAdapter.reload();
                Log.e("msc", "==========0");
				break;

			default:
				break;
		}

	}

}
