/*
 * Hides the save activity's middle layout once its fade-out animation ends, reaching the activity
 * through the AdLayoutChangeListener parent chain.
 */
package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AdFadeOutListener extends AnimatorListenerAdapter {
    private AdLayoutChangeListener parent;

    AdFadeOutListener(AdLayoutChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE, not just alpha 0, so the faded layout also gives up its space and stops receiving
        // touches.
        parent.parent.parent.parent.activity.mLayoutMiddle.setVisibility(View.GONE);
    }
}
