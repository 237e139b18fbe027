/*
 * Dialog button listener that runs the browser activity's file deletion when pressed; it ignores
 * which button index is reported.
 */
package com.LorreLio.instaframe.activity;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    private BrowserActivity activity;

    DeleteConfirmListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.deletefile();
    }
}
