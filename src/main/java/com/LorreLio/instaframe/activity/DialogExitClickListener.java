/*
 * Closes the activity's dialog and then finishes the activity. Dismissing first keeps the dialog
 * from staying attached to a finishing activity.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class DialogExitClickListener implements View.OnClickListener  {
	
	private EditFrameActivity activity;
	DialogExitClickListener(EditFrameActivity act)
	{
		activity=act;
	}
	@Override
	public final void onClick(View arg0) {
		 activity.dialog.dismiss();
         activity.finish();
	}
}
