/*
 * Routes clicks on the editor's cy and cx views to the activity: cy saves or closes a menu, and cx
 * opens the more menu.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.SafeClickListener;
import com.flurry.android.FlurryAgent;

final class EditFrameClickListener extends SafeClickListener {
	private EditFrameActivity activity;
	EditFrameClickListener(EditFrameActivity act)
	{
		activity=act;
	}
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cy) {
		    // click done button

			if (activity.isMenuShown()) {
				activity.onMenuDismiss(null);
			} else {
				if (activity.mLoadingView != null)
					return;
				activity.saveframe();
				FlurryAgent.logEvent("ClickPicSave");
			}
		}

		if (view.getId() == R.id.cx) {
			activity.onMoreMenuBtnClick(view);
		}

	}
}
