/*
 * When the save animation set finishes, starts the actual save by calling doSave on the activity
 * held by the runnable that built the set.
 */
package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SaveAnimationEndListener extends AnimatorListenerAdapter {
    private SaveAnimationRunnable owner;

    SaveAnimationEndListener(SaveAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.doSave();
    }
}
