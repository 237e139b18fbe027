/*
 * Shares the saved image to Facebook through AppUtils, passing the activity's mImgPath as a path
 * string.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

final class ShareImageClickListener implements View.OnClickListener {
    private SaveActivity activity;
    ShareImageClickListener(SaveActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AppUtils.shareToFacebook(activity, activity.mImgPath);
    }
}
