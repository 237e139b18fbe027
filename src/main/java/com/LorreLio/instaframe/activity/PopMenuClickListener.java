/*
 * Opens the activity's popup menu above the mNav view, filled from the PatternIconAdapter given at
 * construction. The tapped view itself is not used.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.activity.adapter.PatternIconAdapter;

final class PopMenuClickListener implements View.OnClickListener {
	private EditFrameActivity activity;
	private PatternIconAdapter adapter;
	PopMenuClickListener(EditFrameActivity act,PatternIconAdapter apt)
	{
		activity=act;
		adapter=apt;
	}
	@Override
	public final void onClick(View v) {

		activity.mPopMenu.showAboveAnchor(activity.mNav, adapter);
	}
}
