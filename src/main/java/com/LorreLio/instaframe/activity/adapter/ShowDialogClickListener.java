/*
 * Shows a PromoDialog built from the owning adapter's context, which is passed both as a Context
 * and cast to an Activity, so it must be an Activity.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.app.Activity;
import android.view.View;

import com.LorreLio.instaframe.dialog.PromoDialog;
import com.LorreLio.instaframe.utils.SafeClickListener;

final class ShowDialogClickListener extends SafeClickListener {
    private CollageOptionsAdapter owner;

    ShowDialogClickListener(CollageOptionsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSafeClick(View v) {
        PromoDialog.create(owner.context, (Activity) owner.context).show();
    }
}
