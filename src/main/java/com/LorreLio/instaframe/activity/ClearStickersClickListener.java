/*
 * Forwards a click on its view to the edit activity's onclearStickers handler. The class holds no
 * state of its own.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class ClearStickersClickListener implements View.OnClickListener {
    private EditFrameActivity activity;

    ClearStickersClickListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onclearStickers();
    }
}
