/*
 * Records which frame a grid click picked in the activity's frame index array, then redraws the
 * control grid.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;

final class FrameItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private CollageThumbsActivity activity;
    FrameItemClickListener(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The slot is the selection count minus one, and a count of 0 is treated as 1. So 3
        // selected writes mFrameindexs[2], and 0 selected writes slot 0.
        int index = this.activity.mAlbumFlipperHelper.getSelectedCount();
        if (index == 0) {
            index = 1;
        }
        this.activity.mFrameindexs[index - 1] = position;
        view.setSelected(true);
        this.activity.updateCtlGridViewUi();
        this.activity.mCtlAdapter.notifyDataSetChanged();
    }
}
