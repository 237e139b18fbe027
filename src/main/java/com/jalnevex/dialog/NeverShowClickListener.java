/*
 * Handler for the rate dialog's decline button: it writes "dontshow" = true, which makes
 * shouldShowDialog return false and showRateDialog return early unless its alwaysShow resource is
 * true, then closes the dialog.
 */
package com.jalnevex.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class NeverShowClickListener implements View.OnClickListener {

    private SharedPreferences.Editor editor;
    private Dialog dialog;

    NeverShowClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (editor != null) {
            editor.putBoolean("dontshow", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
