/*
 * Click handler that forwards each click reaching onSafeClick to the activity's popupOption,
 * keeping no state of its own.
 */
package com.LorreLio.instaframe.lockscreen;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class PopupOptionListener extends SafeClickListener {
    private CthulhuActivity activity;

    PopupOptionListener(CthulhuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSafeClick(View view) {
        this.activity.popupOption();
    }
}
