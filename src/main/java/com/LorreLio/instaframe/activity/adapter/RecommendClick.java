/*
 * Click listener for the recommend thumbnail that opens the border recommendation screen with the
 * stored query, or with the R.string.eg text when the query is null or empty.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.RecommendActivity;
import com.LorreLio.instaframe.utils.SafeClickListener;

final class RecommendClick extends SafeClickListener
{
	private AssetThumbnailAdapter adapter;
	private String query;
	
	RecommendClick(AssetThumbnailAdapter adapter, String query) {
		this.adapter = adapter;
		this.query = query;
	}
	
	/**
	 * Safe Click
	 */
	@Override
	public final void onSafeClick(View view)
	{
		// The adapter's context must be an Activity for this cast.
		RecommendActivity.startRecommendActivity((Activity)adapter.context, RecommendActivity.RECOMM_TYPE_POTO, "border", query == null || query.equals("") ? adapter.context.getResources().getString(R.string.eg) : query);
	}

}
