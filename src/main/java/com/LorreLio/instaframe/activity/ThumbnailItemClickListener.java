/*
 * Stores the tapped thumbnail position in the gallery screen's mCurThunbnailsIndex, then opens
 * that screen's action sheet for the same position.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

final class ThumbnailItemClickListener implements AdapterView.OnItemClickListener
{
	private GalleryEditActivity activity;
	
	ThumbnailItemClickListener(GalleryEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.mCurThunbnailsIndex = position;
		activity.startActionSheet(position);
	}
}
