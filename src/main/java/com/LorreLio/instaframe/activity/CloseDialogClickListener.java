/*
 * Closes the charge monitor dialog on a click by calling finish on the dialog given to the
 * constructor.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    private ChargeMonitorDialog dialog;

    CloseDialogClickListener(ChargeMonitorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.finish();
    }
}
