/*
 * Dialog click handler with an empty body, so a click runs no code of its own.
 */
package com.LorreLio.instaframe.activity;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    EmptyDialogClickListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        // NO OP
    }
}
