/*
 * Applies each animation frame to the activity's content layout: the animator's current float is
 * truncated to an int and written as the layout height, then the params are set back so the view
 * lays out again at that height.
 */
package com.LorreLio.instaframe.ads;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class AdHeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private AdLayoutChangeListener layoutListener;

    AdHeightAnimationListener(AdLayoutChangeListener adLayoutChangeListener) {
        this.layoutListener = adLayoutChangeListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.layoutListener.activity.mLayoutContent.getLayoutParams();
        layoutParams.height = (int) floatValue;
        this.layoutListener.activity.mLayoutContent.setLayoutParams(layoutParams);
    }
}
