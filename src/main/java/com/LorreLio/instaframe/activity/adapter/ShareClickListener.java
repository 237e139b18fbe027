/*
 * Opens ShareActivityEx2 with the adapter's shareText passed as the image_path extra; shareText is
 * read at click time, so the latest value is sent.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.LorreLio.instaframe.activity.ShareActivityEx2;

final class ShareClickListener implements View.OnClickListener {
    private CollageOptionsAdapter item;
    private Context context;

    ShareClickListener(CollageOptionsAdapter item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(context, ShareActivityEx2.class);
        intent.putExtra("image_path", item.shareText);
        context.startActivity(intent);
    }
}
