/*
 * Receives the save-finished callback and posts SaveActivityDoneRunnable to the activity's
 * handler, so the done state is shown through that handler rather than directly in the callback.
 */
package com.LorreLio.instaframe.activity;

final class SaveProcessCallback implements SaveCallback {
    final SaveActivity activity;

    SaveProcessCallback(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveReady() {
        // With no handler the done state is never shown.
        if (activity.mHandler != null) {
            activity.mHandler.post(new SaveActivityDoneRunnable(this));
        }
    }
}
