/*
 * Calls finish on the charge monitor dialog when the view is clicked, the same action as the close
 * listener.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class FinishDialogClickListener implements View.OnClickListener {
    private ChargeMonitorDialog dialog;

    FinishDialogClickListener(ChargeMonitorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.finish();
    }
}
