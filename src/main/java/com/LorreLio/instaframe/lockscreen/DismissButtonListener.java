/*
 * Dialog button handler that only dismisses its dialog, leaving the lock screen and the stored
 * 'can' flag untouched.
 */
package com.LorreLio.instaframe.lockscreen;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class DismissButtonListener extends SafeClickListener {
    private AlertDialog dialog;

    DismissButtonListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
    }
}
