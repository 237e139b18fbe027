/*
 * For AnimatedDialog.show, starts a 300 ms decelerating move of the owner's sheetView from one
 * full height below its place up to its place.
 */
package com.LorreLio.instaframe.widget;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

final class SlideInRunnable implements Runnable 
{

    SlideInRunnable(AnimatedDialog animdialog)
    {
    	this.dialog = animdialog;
    }
    
    public final void run()
    {
    	//用户看到的是滑动效果,或者说
    	// 有移入(in)效果的显示
    	dialog.slideAnimation = new TranslateAnimation(0.0F, 0.0F, dialog.owner.sheetView.getHeight(), 0.0F);
    	dialog.slideAnimation.setFillEnabled(true);
    	dialog.slideAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.dialog.owner.context, android.R.anim.decelerate_interpolator));
    	dialog.slideAnimation.setDuration(300L);
    	dialog.owner.sheetView.startAnimation(dialog.slideAnimation);
    }

    private AnimatedDialog dialog;
}
