/*
 * Click handler that opens the collage browser of the gallery screen at the collage index that
 * screen currently holds.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class CollageBrowseClickListener implements View.OnClickListener
{
	private GalleryEditActivity activity;

	CollageBrowseClickListener(GalleryEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.startCollageBroswerActivity(activity.mCollageIndex);
	}
}
