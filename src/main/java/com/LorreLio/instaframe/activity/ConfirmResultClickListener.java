/*
 * Confirm click on the full-screen ads screen that returns RESULT_OK with the extra "canShow" set
 * to true, then closes the screen.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class ConfirmResultClickListener extends SafeClickListener
{
	private FullScreenAdsActivity activity;
	
	ConfirmResultClickListener(FullScreenAdsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSafeClick(View v)
	{
		Intent intent = new Intent();
		intent.putExtra("canShow", true);
		// The result is set before finish so that the calling activity receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
