/*
 * Click handler for an AdProgressActivity's close control: when SafeClickListener passes a click
 * to onSafeClick, the held activity is finished.
 */
package com.LorreLio.instaframe.ads;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class ActivityCloseClickListener extends SafeClickListener {
    private AdProgressActivity activity;

    ActivityCloseClickListener(AdProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSafeClick(View v) {
        activity.finish();
    }
}
