/*
 * Sets the activity's ratio index from a clicked list item, then refreshes the control grid and
 * its adapter.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;

final class RatioItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private CollageThumbsActivity activity;

    RatioItemClickListener(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int mRatioIndex, long id) {
        // The click position is the fallback, used when no entry in mStrItems matches the item's
        // label.
        this.activity.mRatioIndex = mRatioIndex;
        String tmpStr = ((TextView) view.findViewById(R.id.jb)).getText().toString();
        int i = 0;
        // The search stops at the first equal string, so duplicate labels resolve to the lowest
        // index. With no match the loop ends with the position value unchanged.
        while (i < CollageThumbsActivity.mStrItems.length) {
            if (tmpStr.equals(CollageThumbsActivity.mStrItems[i])) {
                this.activity.mRatioIndex = i;
                break;
            } else {
                i++;
            }
        }
        view.setSelected(true);
        this.activity.updateCtlGridViewUi();
        this.activity.mCtlAdapter.notifyDataSetChanged();
    }
}
