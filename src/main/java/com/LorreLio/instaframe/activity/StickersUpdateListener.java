/*
 * Sticker callbacks of the frame editor. A click removes the sticker, a press selects it and a
 * release brings it to the front, while taps do nothing. Removing the last sticker refreshes the
 * editor's menu.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.widget.StickerActionCallback;
import com.LorreLio.instaframe.widget.StickersView;

final class StickersUpdateListener implements StickerActionCallback
{
	private EditFrameActivity activity;
	
	StickersUpdateListener(EditFrameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStickerClicked(StickersView stickersView)
	{
		activity.frame_context.removeSticker(stickersView);
		
		// refresh the menu once no sticker is left
		if(activity.frame_context.getStickerCount() == 0)
		{
			activity.updatemenu();
		}
	}
	
	@Override
	public final void onStickerTapped()
	{ }
	
	@Override
	public final void onStickerReleased(View sticker)
	{
		activity.frame_context.bringChildToFront(sticker);
	}
	
	@Override
	public final void onStickerPressed(View sticker)
	{
		activity.frame_context.selectChild(sticker);
	}
}
