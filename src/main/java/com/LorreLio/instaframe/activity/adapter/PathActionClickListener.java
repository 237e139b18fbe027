/*
 * Shares the adapter's shareText to Facebook through AppUtils when clicked; the stored context is
 * cast to Activity, so it must be one.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

final class PathActionClickListener implements View.OnClickListener {
    private CollageOptionsAdapter item;
    private Context context;

    PathActionClickListener(CollageOptionsAdapter item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.shareToFacebook((Activity) context, item.shareText);
    }
}
