/*
 * Completes an AnimatedDialog's animated close: when the slide-out ends, it calls
 * dismissImmediately, which runs Dialog's own dismiss. Start and repeat events are ignored.
 */
package com.LorreLio.instaframe.widget;

import android.view.animation.Animation;

final class SlideOutAnimationListener implements android.view.animation.Animation.AnimationListener 
{

    SlideOutAnimationListener(SlideOutRunnable slideoutrunnable)
    {
    	this.runnable = slideoutrunnable;
    }

    private SlideOutRunnable runnable;
    
	@Override
	public void onAnimationEnd(Animation arg0) {
		this.runnable.dialog.dismissImmediately();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
    

}
