/*
 * Closes the activity's current dialog when the bound view is tapped, leaving the activity itself
 * open.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

	private EditFrameActivity activity;
	DialogDismissClickListener(EditFrameActivity act)
	{
		activity=act;
	}
	@Override
	public final   void onClick(View arg0) {
		activity.dialog.dismiss();
	}
}
