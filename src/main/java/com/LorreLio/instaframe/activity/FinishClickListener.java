/*
 * SafeClickListener that closes the full-screen ads screen without setting a result, unlike
 * ConfirmResultClickListener.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class FinishClickListener extends SafeClickListener
{
	private FullScreenAdsActivity activity;
	
	FinishClickListener(FullScreenAdsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSafeClick(View v)
	{
		activity.finish();
	}
}
