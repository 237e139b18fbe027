/*
 * Dialog button handler that calls the browser activity's deletefile method. It ignores which
 * button was pressed, so every button it is attached to deletes.
 */
package com.LorreLio.instaframe.activity;

import android.content.DialogInterface;

final class DeleteFileDialogClickListener implements DialogInterface.OnClickListener {
    private BrowserActivity browserActivity;

    DeleteFileDialogClickListener(BrowserActivity activity) {
        browserActivity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.browserActivity.deletefile();
    }
}
