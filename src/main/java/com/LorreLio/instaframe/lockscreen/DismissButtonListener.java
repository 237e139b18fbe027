package com.LorreLio.instaframe.lockscreen;

import android.support.v7.app.v;
import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class DismissButtonListener extends SafeClickListener {
    private v dialog;

    DismissButtonListener(v dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; no preference or activity state changes.
     */
    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
    }
}
