/*
 * Opens RecommendActivity for the border category on click, passing the adapter's context as the
 * activity, so that context must be an Activity.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.RecommendActivity;
import com.LorreLio.instaframe.utils.SafeClickListener;

/**
 * 边框的获取更多
 */
final class BorderRecommendClickListener extends SafeClickListener {
	private FilterListAdapter host;
	private String label;

	BorderRecommendClickListener(FilterListAdapter host, String label) {
		this.host = host;
		this.label = label;
	}

	@Override
	public final void onSafeClick(View v) {
		// A null or empty label falls back to a string resource as the title.
		RecommendActivity.startRecommendActivity((Activity)host.context, RecommendActivity.RECOMM_TYPE_POTO, "border",(label == null || label.equals("")) ? host.context.getResources().getString(R.string.ef) : label);
	}
}
