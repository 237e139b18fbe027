/*
 * Sets the given LinearLayout's alpha to each value a float ValueAnimator produces, so a 1-to-0
 * animator fades it out and a 0-to-1 animator fades it in.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class LayoutAlphaListener implements ValueAnimator.AnimatorUpdateListener
{
    private LinearLayout layout;

    LayoutAlphaListener(LinearLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        layout.setAlpha(alpha);
    }
}
