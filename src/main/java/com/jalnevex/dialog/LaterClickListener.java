/*
 * Click handler that stores the current wall-clock time, in milliseconds since the epoch, under
 * "date_reminder_pressed" and then dismisses the dialog; it sets neither "dontshow" nor
 * "rateclicked".
 */
package com.jalnevex.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class LaterClickListener implements View.OnClickListener {

    private SharedPreferences.Editor editor;
    private Dialog dialog;

    LaterClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Without an editor nothing is saved, and dismissal still happens.
        if (editor != null) {
            editor.putLong("date_reminder_pressed", System.currentTimeMillis());
            editor.commit();
        }
        dialog.dismiss();
    }
}
