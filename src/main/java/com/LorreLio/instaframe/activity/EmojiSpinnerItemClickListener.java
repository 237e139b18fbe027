/*
 * Handles a pick in the editor's emoji category popup. Picking the current category again only
 * closes the popup. A new category becomes mSpinnerIndex, rebuilds the emoji grid and puts that
 * category's icon bitmap on mNav.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.LorreLio.instaframe.activity.adapter.RatioIconAdapter;

final class EmojiSpinnerItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	private EditFrameActivity activity;
	
	EmojiSpinnerItemClickListener(EditFrameActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public final void onItemClick(android.widget.AdapterView<?> adapterView, View view, int index, long id)
	{
		if(activity.mSpinnerIndex == index ){// same item chosen again: only close the menu
			activity.mPopMenu.dismiss();
			return;
		}else{
			// Each newly chosen category starts with its first emoji selected.
			EditFrameActivity.mCurEmojiItem = 0;
			activity.mSpinnerIndex = index;
			activity.setEmojiGridView(index);
			activity.mPopMenu.dismiss();
			int res = RatioIconAdapter.getIconResource(index);
			Bitmap bmp = activity.getSpinnerBitmap(res, index);
			activity.mNav.setImageBitmap(bmp);
		}
	}
}
