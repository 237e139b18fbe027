/*
 * Counts each save-relevant operation reported through the touch callback by incrementing the
 * activity's unsaved-operation counter.
 */
package com.LorreLio.instaframe.activity;

import com.LorreLio.instaframe.widget.TouchCallback;

final class SaveCounterListener implements TouchCallback {
    private EditFrameActivity activity;

    SaveCounterListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onSaveOperation() {
        activity.munSavedOp++;
    }
}
