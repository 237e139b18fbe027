/*
 * Shares the file at the adapter's shareText path to Instagram through AppUtils when clicked;
 * shareText is read at click time, so later changes to it are used.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

final class FileActionClickListener implements View.OnClickListener {
    private CollageOptionsAdapter item;
    private Context context;

    FileActionClickListener(CollageOptionsAdapter item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.shareToInstagram(context, new File(item.shareText));
    }
}
