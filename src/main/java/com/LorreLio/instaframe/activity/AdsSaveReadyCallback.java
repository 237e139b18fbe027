/*
 * Receives the save-finished signal and posts a SaveBitmapRunnable to the activity's handler,
 * which puts the saved bitmap into the preview adapter.
 */
package com.LorreLio.instaframe.activity;

final class AdsSaveReadyCallback implements SaveCallback
{
    final AdsSaveActivity activity;

    AdsSaveReadyCallback(AdsSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSaveReady()
    {
        // With no handler the signal is dropped and the preview is not updated.
        if (activity.mHandler != null)
        {
            activity.mHandler.post(new SaveBitmapRunnable(this));
        }
    }
}
