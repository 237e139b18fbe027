/*
 * Fades a title view and the activity's title background together by applying each animated float
 * value as the alpha of both, so they stay in step.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TitleAlphaListener implements ValueAnimator.AnimatorUpdateListener
{
    private SaveActivity activity;
    private TextView view;

    TitleAlphaListener(SaveActivity activity, TextView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        view.setAlpha(alpha);
        activity.mTitleBg.setAlpha(alpha);
    }
}
