/*
 * Waits for the ad placeholder layout to get a nonzero height, then moves the ad view into the ad
 * container. It then animates the content layout's height from its current value to the
 * placeholder height, capped at one dimension resource, plus a second dimension. The animation
 * runs over 300 ms through AdHeightAnimationListener.
 */
package com.LorreLio.instaframe.ads;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.R;

final class AdLayoutChangeListener implements View.OnLayoutChangeListener {
    final AdProgressActivity activity;
    private View adView;

    AdLayoutChangeListener(AdProgressActivity adProgressActivity, View view) {
        this.activity = adProgressActivity;
        this.adView = view;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Layout passes that leave the placeholder at zero height are ignored, and the listener
        // stays attached until a real height appears.
        if (this.activity.mLayoutAdPre.getHeight() != 0) {
            // Detached first so the move and animation happen once only, even though they cause
            // further layout passes.
            this.activity.mLayoutAdPre.removeOnLayoutChangeListener(this);
            int dimension = (int) this.activity.getResources().getDimension(R.dimen.bl);
            int height = Math.min(this.activity.mLayoutAdPre.getHeight(), dimension);
            ((ViewGroup) this.adView.getParent()).removeView(this.adView);
            this.activity.mLayoutAd.addView(this.adView);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{((RelativeLayout.LayoutParams) this.activity.mLayoutContent.getLayoutParams()).height, height + this.activity.getResources().getDimension(R.dimen.bj)});
            ofFloat.addUpdateListener(new AdHeightAnimationListener(this));
            ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
            ofFloat.setDuration(300).start();
        }
    }
}
