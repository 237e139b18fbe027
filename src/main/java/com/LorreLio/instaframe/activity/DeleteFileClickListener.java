/*
 * Forwards a view click straight to the browser activity's deletefile method, with no confirmation
 * step here.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class DeleteFileClickListener implements View.OnClickListener {
    private BrowserActivity browserActivity;

    DeleteFileClickListener(BrowserActivity activity) {
        browserActivity = activity;
    }

    public final void onClick(View v) {
        this.browserActivity.deletefile();
    }
}
