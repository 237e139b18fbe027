/*
 * On a click routed through onSafeClick, hands AdFreeManager.onPromoClick the Activity that
 * PromoDialog.create stored in its weak reference. If that activity has been collected, null is
 * passed.
 */
package com.LorreLio.instaframe.dialog;

import android.app.Activity;
import android.view.View;

import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.SafeClickListener;

final class ActivityClickListener extends SafeClickListener {

    @Override
    public final void onSafeClick(View v) {
        AdFreeManager.getInstance().onPromoClick((Activity) PromoDialog.activityRef.get());
    }
}
