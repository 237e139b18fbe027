/*
 * Runs on the activity's handler after saving finishes and passes the static saved bitmap to the
 * preview adapter.
 */
package com.LorreLio.instaframe.activity;

final class SaveBitmapRunnable implements Runnable
{
    private AdsSaveReadyCallback host;

    SaveBitmapRunnable(AdsSaveReadyCallback host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        host.activity.adapter.setPreviewBitmap(AdsSaveActivity.saveBitmap);
    }
}
