/*
 * Waits until the full-screen ads screen lays out its ad container with a nonzero height, then
 * sets the app flag and shows the remove-ads button.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;

final class AdContainerLayoutListener implements View.OnLayoutChangeListener
{
	private FullScreenAdsActivity activity;
	
	AdContainerLayoutListener(FullScreenAdsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		// once the ad has a height, show the remove-ads button
		if(activity.adRelativeLayout.getHeight() != 0)
		{	
			InstaFrameApp.debugFlag = true;
			// Unregistering stops later layout passes from running this block again.
			activity.adRelativeLayout.removeOnLayoutChangeListener(this);
			activity.mRemoveAdsButton.setVisibility(View.VISIBLE);
		}
	}
}
