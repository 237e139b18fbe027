/*
 * Opens the frame editor for the collage selected in the gallery screen: logs a Flurry event, then
 * starts EditFrameActivity with that collage's file path in the "Editor" extra.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.view.View;

import com.caldemex.component.media.ImageInfo;
import com.flurry.android.FlurryAgent;

final class OpenEditorClickListener implements View.OnClickListener
{
	private GalleryEditActivity activity;
	
	
	OpenEditorClickListener(GalleryEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		FlurryAgent.logEvent("EnterEditActivity");
		ImageInfo ii = activity.mCollagesAdapter.getImageInfo(activity.mCollageIndex);
		Intent intent = new Intent(activity, EditFrameActivity.class);
		intent.putExtra("Editor", ii.path);
		activity.startActivity(intent);
	}
}
