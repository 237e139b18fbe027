/*
 * Maps the checked ratio radio button of the main screen to mRatio 0 through 4, then rebuilds the
 * frame pager at the current page. An unknown id leaves mRatio unchanged but still rebuilds the
 * pager.
 */
package com.LorreLio.instaframe.activity;

import android.widget.RadioGroup;

import com.LorreLio.instaframe.R;

final class RatioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
	private MainActivity activity;
	
	RatioCheckedListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		if (checkedId == R.id.gh) {
			activity.mRatio = 0;
		} else if (checkedId == R.id.gi) {
			activity.mRatio = 1;
		} else if (checkedId == R.id.gj) {
			activity.mRatio = 2;
		} else if (checkedId == R.id.gk) {
			activity.mRatio = 3;
		} else if (checkedId == R.id.gl) {
			activity.mRatio = 4;
		}
		// rebuild the pager for the new ratio, staying on the current page
		int pageIndex = activity.framePattenPager.getCurrentItem();
		activity.initViewPager(pageIndex);
	}
}
