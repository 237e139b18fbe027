/*
 * Maps the checked radio id to index 0, 1 or 2 and rebuilds the activity's control grid only when
 * that index changes.
 */
package com.LorreLio.instaframe.activity;

import android.widget.RadioGroup;

import com.LorreLio.instaframe.R;

final class RatioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private CollageThumbsActivity activity;

    RatioCheckedChangeListener(CollageThumbsActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id not matched below keeps index 0.
        int index = 0;
        if (checkedId == R.id.fh) {
            index = 0;
        } else if (checkedId == R.id.fi) {
            index = 1;
        } else if (checkedId == R.id.fj) {
            index = 2;
        }
        // Checking the current option again skips the rebuild. mCurSpinnerIndex is updated only
        // after setCtlGridView has run.
        if (this.activity.mCurSpinnerIndex != index) {
            this.activity.setCtlGridView(index);
            this.activity.mCurSpinnerIndex = index;
        }
    }
}
