/*
 * Feeds the collage thumbnail grid with one square cell for each layout whose cell count equals
 * the number of selected photos, treating zero selected as one. Each cell draws its layout at the
 * activity's current ratio. Only the cell whose position is stored for that cell count in the
 * activity's mFrameindexs shows the marker view.
 */
package com.LorreLio.instaframe.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.collage.FrameConfig;
import com.LorreLio.instaframe.widget.FrameGroupViewLite;

final class FrameThumbAdapter extends BaseAdapter {
	private CollageThumbsActivity activity;

	FrameThumbAdapter(CollageThumbsActivity activity) {
	    this.activity = activity;
    }
	
	public final int getCount() {
		int a = activity.mAlbumFlipperHelper.getSelectedCount();
		// Zero selected photos falls back to the one-cell layouts. The same fallback is repeated
		// in getItem and getView, so all three methods index the same list.
		if(a == 0) a = 1;
		return CollageLayouts.getLayoutsByCellCount(a).size();
	}

	public final Object getItem(int position) {
		int a = activity.mAlbumFlipperHelper.getSelectedCount();
		if(a == 0) a = 1;
		return (CollageLayouts.getLayoutsByCellCount(a).get(position));
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only freshly inflated cells get the square CTL_ITEM_WIDTH size. Recycled cells keep
			// it, so just the content below is rebound.
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.bh, (ViewGroup) null);
			final AbsListView.LayoutParams _params = 
			        new AbsListView.LayoutParams(activity.CTL_ITEM_WIDTH, activity.CTL_ITEM_WIDTH);
			convertView.setLayoutParams(_params);
		}
		FrameGroupViewLite fgv = (FrameGroupViewLite) convertView.findViewById(R.id.j9);
		fgv.disableCellShrink();
		fgv.setFrameSet((FrameConfig) getItem(position));
        fgv.setLayoutMode(activity.mRatioIndex);
        int pos = activity.mAlbumFlipperHelper.getSelectedCount();
        if(pos == 0) pos = 1;
        // mFrameindexs is indexed by cell count minus one. For example, with 3 photos selected,
        // slot 2 holds the chosen layout position, and only that cell shows the marker.
        if(activity.mFrameindexs[pos - 1] == position){
        	convertView.findViewById(R.id.j_).setVisibility(View.VISIBLE);
        }else{
        	convertView.findViewById(R.id.j_).setVisibility(View.GONE);
        }
        return convertView;
	}
}
