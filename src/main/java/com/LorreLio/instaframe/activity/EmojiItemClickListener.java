/*
 * Click handler of the frame editor that shows the shared popup menu above the mNav view, listing
 * the entries of the emoji adapter given at construction.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.activity.adapter.RatioIconAdapter;

final class EmojiItemClickListener implements View.OnClickListener
{
	private EditFrameActivity activity;
	private RatioIconAdapter emojiAdapter;
	
	EmojiItemClickListener(EditFrameActivity activity, RatioIconAdapter emojiAdapter)
	{
		this.activity = activity;
		this.emojiAdapter = emojiAdapter;
	}
	
	@Override
	public final void onClick(View v) {
		activity.mPopMenu.showAboveAnchor(activity.mNav, emojiAdapter);
	}
}
