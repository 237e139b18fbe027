/*
 * Click handler that opens the phone dialer with no number filled in, through the DIAL action, and
 * leaves the lock activity open.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Intent;
import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class DialerButtonListener extends SafeClickListener {
    private CthulhuActivity activity;

    DialerButtonListener(CthulhuActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSafeClick(View view) {
        this.activity.startActivity(new Intent("android.intent.action.DIAL"));
    }
}
