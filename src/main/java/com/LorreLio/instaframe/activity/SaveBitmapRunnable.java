package com.LorreLio.instaframe.activity;

final class SaveBitmapRunnable implements Runnable
{
    private AdsSaveCallback2 host;

    SaveBitmapRunnable(AdsSaveCallback2 host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        // Hands the static AdsSaveActivity.saveBitmap to the adapter on mHandler's thread.
        host.activity.adapter.setPreviewBitmap(AdsSaveActivity.saveBitmap);
    }
}
