/*
 * Waits for the first layout of the activity's upper layout with a nonzero height. It then removes
 * itself, moves that layout down by its own height, and starts the middle and upper animations.
 * The upper animation receives an AdLayoutAnimListener built from this listener, which runs when
 * that animation ends.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class UpLayoutListener implements View.OnLayoutChangeListener
{
    final ShareTransitionRunnable outer;


    UpLayoutListener(ShareTransitionRunnable outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int prevLeft, int prevTop,
                                     int prevRight, int prevBottom) {
        // A height of 0 means the layout is not yet measured, and translating it by 0 would leave
        // it in place.
        if(outer.parent.parent.activity.mLayoutUp.getHeight() != 0)
        {
            //移动上面
            outer.parent.parent.activity.mLayoutUp.removeOnLayoutChangeListener(this);
            outer.parent.parent.activity.mLayoutUp.setTranslationY(outer.parent.parent.activity.mLayoutUp.getHeight());
            //移动中间部分

            outer.parent.parent.activity.middleAnimation(null);

            //封面图
            outer.parent.parent.activity.upAnimation(new AdLayoutAnimListener(this));
        }
    }
}
