/*
 * Dialog for an ActionSheet whose show and dismiss each post a runnable to a main-thread handler,
 * sliding the owner's sheetView in or out. dismiss only starts the slide-out, and the real close
 * runs through dismissImmediately when that animation ends.
 */
package com.LorreLio.instaframe.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.TranslateAnimation;

import com.LorreLio.instaframe.R;

final class AnimatedDialog extends Dialog 
{

	public final void show()
    {
        super.show();
        this.handler.postDelayed(new SlideInRunnable(this), 0L);
    }

    public final void dismissImmediately()
    {
        super.dismiss();
    }
    
    /* 有移出(out 动画)效果的关闭 */
    public final void dismiss()
    {
        this.handler.postDelayed(new SlideOutRunnable(this), 0L);
    }

    public AnimatedDialog(ActionSheet actionSheet, Context context)
    {
        super(context, R.style.d0);
        this.owner = actionSheet;
    }

    final ActionSheet owner;
    /**
     * Set by SlideInRunnable and SlideOutRunnable to the latest slide.
     */
    TranslateAnimation slideAnimation;
    private Handler handler = new Handler(Looper.getMainLooper());
    
}
