/*
 * Fills the frame editor's filter grid with a single row of items when a message with what 1
 * arrives. It acts only if the editor's current group is still R.id.k0. The activity is held
 * weakly, so messages that arrive after it has been collected are dropped.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;

import java.lang.ref.WeakReference;
import java.util.List;

final class FilterGridHandler extends Handler
{
	@SuppressWarnings("rawtypes")
	private WeakReference activityRef;
	
	/**
	 * Holding only a weak reference lets the activity be garbage-collected while messages are
	 * still queued.
	 */
	FilterGridHandler(Activity activity)
	{
		activityRef = new WeakReference(activity);
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		EditFrameActivity activity = (EditFrameActivity)activityRef.get();
		if(activity == null)
		{
			return;
		}
		
		switch(message.what)
		{
		// filter items are ready: fill the filter grid
		case 1:
			if(activity.mCurGroupID == R.id.k0)
			{
				activity.isShowing = false;
				activity.gridView.setVisibility(View.VISIBLE);
				activity.gridView.setAdapter(activity.adapter);
				@SuppressWarnings("rawtypes")
				List filterItems = (List) message.obj;
				// A null or empty list keeps the adapter's previous filter names, but the grid is
				// still configured below.
				if (filterItems != null && filterItems.size() > 0) {
					activity.adapter.setFilterNames(filterItems);
				}
				activity.gridView.setOnItemClickListener(activity.mFilterItemClickListener);
				activity.gridView.setNumColumns(activity.adapter.getCount());
				activity.gridView.setColumnWidth(EditFrameActivity.ITEM_WIDTH);
				activity.gridView.setHorizontalSpacing(EditFrameActivity.ITEM_SPACING);
				activity.gridView.setSelection(EditFrameActivity.mCurFilterItem);
				// make the grid wide enough to hold all items in one row
				ViewGroup.LayoutParams params = activity.gridView.getLayoutParams();
				// Gaps sit only between neighbours: for example, 10 items with ITEM_WIDTH 80 and
				// ITEM_SPACING 10 give 800 + 9 × 10 = 890 px.
				params.width = activity.adapter.getCount() * EditFrameActivity.ITEM_WIDTH + (activity.adapter.getCount()-1) * EditFrameActivity.ITEM_SPACING;
				activity.gridView.setLayoutParams(params);
			}
			break;
			
		default:
			break;	
		}
	}
}
