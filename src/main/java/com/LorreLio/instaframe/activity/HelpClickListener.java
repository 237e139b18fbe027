/*
 * Forwards a click on its view to the edit activity's onClickHelp, passing the clicked view along.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    private EditFrameActivity activity;

    HelpClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onClickHelp(v);
    }
}
