/*
 * Handles a pick in the editor's size popup. Picking the current index again only closes the
 * popup. A new index becomes mSizeSpinnerIndex, setSizeSeekBar is called, and mNav shows that
 * index's drawable as a bitmap.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.activity.adapter.ImageTypeAdapter;

final class SizeSpinnerItemClickListener implements AdapterView.OnItemClickListener
{
	private EditFrameActivity activity;
	
	SizeSpinnerItemClickListener(EditFrameActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public final void onItemClick(android.widget.AdapterView<?> adapterView, View view, int index, long id)
	{
		if(activity.mSizeSpinnerIndex == index ){// same item chosen again: only close the menu
			activity.mPopMenu.dismiss();
			return;
		}else{
			// Stored first, so every later call in this branch runs with the new index in place.
			activity.mSizeSpinnerIndex = index;
			activity.setSizeSeekBar();
			activity.mPopMenu.dismiss();
			int res = ImageTypeAdapter.getDrawableRes(index);
			Bitmap bmp = activity.getSpinnerBitmap(res, index);
			activity.mNav.setImageBitmap(bmp);
		}
	}
}
