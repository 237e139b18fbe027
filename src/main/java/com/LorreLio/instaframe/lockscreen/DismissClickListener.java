/*
 * Click handler that only dismisses the AlertDialog given to its constructor, built on
 * SafeClickListener rather than a plain View.OnClickListener.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class DismissClickListener extends SafeClickListener{
    private android.support.v7.app.AlertDialog dialog;

    DismissClickListener(android.support.v7.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
