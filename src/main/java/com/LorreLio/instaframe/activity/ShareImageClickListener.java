package com.LorreLio.instaframe.activity;

import android.view.View;

final class ShareImageClickListener implements View.OnClickListener {
    private SaveActivity activity;
    ShareImageClickListener(SaveActivity activity){
        this.activity=activity;
    }
    /**
     * Same call as the file share, but with the raw path string.
     */
    @Override
    public void onClick(View v) {
        com.google.android.gms.common.data.b.a(activity, activity.mImgPath);
    }
}
