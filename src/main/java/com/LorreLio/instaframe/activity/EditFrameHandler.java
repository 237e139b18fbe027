/*
 * A Handler that adds no handling of its own; every message is passed to the base Handler.
 */
package com.LorreLio.instaframe.activity;

import android.os.Handler;
import android.os.Message;

final class EditFrameHandler extends Handler {
	
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
	}
}
