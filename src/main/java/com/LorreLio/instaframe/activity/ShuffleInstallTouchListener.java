/*
 * Logs an analytics event for every touch event on the bound view, whether down, move or up. It
 * returns false, so the touch still reaches the view's normal handling.
 */
package com.LorreLio.instaframe.activity;

import android.view.MotionEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;

 final class ShuffleInstallTouchListener implements View.OnTouchListener {

	public boolean onTouch(View arg0, MotionEvent arg1) {
		FlurryAgent.logEvent("ClickSoloShuffleInstall");
		return false;
	}
}
