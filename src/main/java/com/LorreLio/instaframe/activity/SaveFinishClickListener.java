/*
 * Closes the save activity and, if one is still held, the parent activity stored in
 * SaveActivity.mParentActivity.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.view.View;

final class SaveFinishClickListener implements View.OnClickListener {
    private SaveActivity activity;

    SaveFinishClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Both the holder and its referent are checked, so a missing holder or a cleared reference
        // just skips closing the parent.
        if ((SaveActivity.mParentActivity != null) && (SaveActivity.mParentActivity.get() != null)) {
            Activity act = (Activity) SaveActivity.mParentActivity.get();
            act.finish();
        }
    }
}
