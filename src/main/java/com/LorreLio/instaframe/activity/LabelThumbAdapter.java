/*
 * Lists the activity's static mStrItems labels as square text cells in a grid. The label whose
 * position equals the activity's mRatioIndex gets a visible marker view.
 */
package com.LorreLio.instaframe.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

final class LabelThumbAdapter extends BaseAdapter {
	private CollageThumbsActivity activity;

	LabelThumbAdapter(CollageThumbsActivity activity) {
	    this.activity = activity;
    }
	
	@Override
	public final int getCount() {
		return CollageThumbsActivity.mStrItems.length;
	}
	
	@Override
	public final Object getItem(int position) {
		return CollageThumbsActivity.mStrItems[position];
	}

	@Override
	public final long getItemId(int pos) {
		// Ids are simply positions in the fixed mStrItems array.
		return pos;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// New cells are sized square, have their text centered and their marker hidden.
			// Recycled cells only have their text replaced and keep the size and gravity set here.
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.bj, null);
			TextView view = (TextView) convertView.findViewById(R.id.jb);
			view.setText(CollageThumbsActivity.mStrItems[position]);
			view.setGravity(Gravity.CENTER);
			convertView.findViewById(R.id.jc).setVisibility(View.GONE);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(activity.CTL_ITEM_WIDTH, activity.CTL_ITEM_WIDTH);
	        convertView.setLayoutParams(param);
		} else 
			((TextView) convertView.findViewById(R.id.jb)).setText(CollageThumbsActivity.mStrItems[position]);

        // The marker is set on every bind, because a recycled cell may still show it from the
        // position it held before.
        if(activity.mRatioIndex == position)
			convertView.findViewById(R.id.jc).setVisibility(View.VISIBLE);
        else
        	convertView.findViewById(R.id.jc).setVisibility(View.GONE);
        return convertView;
	}
}
