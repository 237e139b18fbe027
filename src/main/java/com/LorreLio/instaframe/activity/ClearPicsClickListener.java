/*
 * Forwards a click on its view to the edit activity's onclearPics handler. The class holds no
 * state of its own.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class ClearPicsClickListener implements View.OnClickListener {
    private EditFrameActivity activity;

    ClearPicsClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onclearPics();
    }
}
