/*
 * Plays the save screen's opening animation and starts saving only after it ends. The middle image
 * shrinks to 70% while the white text then fades in, and a SaveAnimationEndListener calls doSave
 * at the end.
 */
package com.LorreLio.instaframe.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class SaveAnimationRunnable implements Runnable {
    final SaveActivity activity;

    SaveAnimationRunnable(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.mImgSaveMiddle, "scaleX", 1.0f, 0.7f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.mImgSaveMiddle, "scaleY", 1.0f, 0.7f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.mTextSaveWhite, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's 300 ms duration applies to each child: scaleX and scaleY run together first,
        // then the text fades, so about 600 ms in total.
        animatorSet.setDuration(300).play(scaleX).with(scaleY).before(alpha);
        animatorSet.addListener(new SaveAnimationEndListener(this));
        animatorSet.start();

        // The background fades in on its own 200 ms animator, alongside the set, and does not
        // delay doSave.
        ObjectAnimator.ofFloat(activity.mLayoutBackground, "alpha", 0f, 1f).setDuration(200).start();
    }
}
