/*
 * Shares the saved image to Instagram through AppUtils, wrapping the activity's mImgPath in a
 * File.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

final class ShareFileClickListener implements View.OnClickListener {
    private SaveActivity activity;
    ShareFileClickListener(SaveActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AppUtils.shareToInstagram(activity, new File(activity.mImgPath));
    }
}
