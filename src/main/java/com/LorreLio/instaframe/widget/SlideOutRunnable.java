/*
 * Runs AnimatedDialog's animated close as a 200 ms decelerating move of the owner's sheetView down
 * by its own height. When that ends, SlideOutAnimationListener dismisses the dialog for real.
 */
package com.LorreLio.instaframe.widget;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

final class SlideOutRunnable implements Runnable 
{

    public final void run()
    {
        this.dialog.slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, dialog.owner.sheetView.getHeight());
        this.dialog.slideAnimation.setInterpolator(AnimationUtils.loadInterpolator(dialog.owner.context, android.R.anim.decelerate_interpolator));
        this.dialog.slideAnimation.setDuration(200L);
        // Fill-after holds the sheet at its lowered position instead of letting it snap back
        // before the dialog closes.
        this.dialog.slideAnimation.setFillAfter(true);
        this.dialog.owner.sheetView.startAnimation(this.dialog.slideAnimation);
        this.dialog.slideAnimation.setAnimationListener(new SlideOutAnimationListener(this));
    }

    SlideOutRunnable(AnimatedDialog animdialog)
    {
    	this.dialog = animdialog;
    }
    
    final AnimatedDialog dialog;
}
