/*
 * Applies each animated float of a ValueAnimator as the alpha of the NextClickHandler's layout;
 * NextClickHandler pairs it with a 1-to-0 animator to fade that layout out.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private NextClickHandler host;

    AlphaUpdateListener(NextClickHandler host)
    {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator such as one from ValueAnimator.ofFloat.
        float alpha = (float) animation.getAnimatedValue();
        host.layout.setAlpha(alpha);
    }
}
