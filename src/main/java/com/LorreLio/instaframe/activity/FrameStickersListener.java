/*
 * Routes sticker gestures of the frame editor to its frame_context. A click removes the sticker, a
 * press selects it, and a release brings it to the front so it draws above its siblings. A tap
 * opens the text screen for the view R.id.k2, with true.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.widget.StickerActionCallback;
import com.LorreLio.instaframe.widget.StickersView;

// Sticker callbacks of the frame editor
final class FrameStickersListener implements StickerActionCallback
{
	private EditFrameActivity activity;
	
	FrameStickersListener(EditFrameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStickerClicked(StickersView stickersView)
	{
		activity.frame_context.removeSticker(stickersView);
	}
	
	@Override
	public final void onStickerTapped()
	{
		activity.startTextActivity(activity.findViewById(R.id.k2), true);
	}
	
	@Override
	public final void onStickerReleased(View stickerView)
	{
		activity.frame_context.bringChildToFront(stickerView);
	}
	
	@Override
	public final void onStickerPressed(View stickerView)
	{
		activity.frame_context.selectChild(stickerView);
	}
}
