/*
 * Click handler of the frame editor that shows the shared popup menu above the mNav view, listing
 * the entries of the size adapter given at construction.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.activity.adapter.ImageTypeAdapter;

final class SizeItemClickListener implements View.OnClickListener
{
	private EditFrameActivity activity;
	private ImageTypeAdapter sizeAdapter;
	SizeItemClickListener(EditFrameActivity activity, ImageTypeAdapter sizeAdapter)
	{
		this.activity = activity;
		this.sizeAdapter = sizeAdapter;
	}
	
	@Override
	public final void onClick(View v) {
		activity.mPopMenu.showAboveAnchor(activity.mNav, sizeAdapter);
	}
}
