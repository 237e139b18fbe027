/*
 * Applies a frame pattern picked from the activity's popup list. It records the index, rebuilds
 * the border grid, sets the nav icon and closes the popup.
 */
package com.LorreLio.instaframe.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.activity.adapter.PatternIconAdapter;

final class FrameSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    private EditFrameActivity activity;
    FrameSpinnerItemClickListener(EditFrameActivity act)
    {
        activity=act;
    }
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
        // Picking the pattern that is already selected only closes the popup, skipping the grid
        // rebuild and bitmap work.
        if (activity.mSpinnerFrameIndex == position) {
            activity.mPopMenu.dismiss();
        } else {
            activity.mSpinnerFrameIndex = position;
            activity.setBorderGridView(position);
            // The nav bitmap comes from PatternIconAdapter's icon for the same position, so the
            // nav button shows the chosen pattern.
            Bitmap bm = activity.getSpinnerBitmap(PatternIconAdapter.getIconResource(position), position);
            activity.mNav.setImageBitmap(bm);
            activity.mPopMenu.dismiss();
        }
    }
}
