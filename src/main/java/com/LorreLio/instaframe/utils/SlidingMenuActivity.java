package com.LorreLio.instaframe.utils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.crashlytics.android.Crashlytics;

/**
 * The base class of the activities which have a sliding menu; the back key
 * closes an open menu before leaving the activity
 */
public class SlidingMenuActivity extends NoActionBarActivityEx
{
	public SlidingMenuHelper slidingMenuInitialiser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
    }

	public void onAllImgClick( View v )
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				onCustomBackPressed();
				return true;
			}
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	private void onCustomBackPressed()
	{
		// With no helper set, or with the menu closed, back behaves normally.
		if ( slidingMenuInitialiser == null || !slidingMenuInitialiser.getSlidingMenu().isMenuShowing() )
		{
			onBackPressed();
		}
		else
		{
			slidingMenuInitialiser.getSlidingMenu().closeMenu();
		}
	}
}
