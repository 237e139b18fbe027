/*
 * Completes the ad screen after the button animation. It starts the title animation, moves the ad
 * choice layout into the activity's container, and clears and hides the animation layer. It then
 * shows the final action button with the ad button's text, slides the share bar down into view,
 * and swaps next for home. The final button passes its clicks to the original ad button through
 * NextFlowActionButtonClickListener.
 */
package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

final class ShareAnimEndListener extends AnimatorListenerAdapter
{
    final NextClickHandler host;

    ShareAnimEndListener(NextClickHandler host)
    {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        //第一个动画结束后显示标题文字动画，选项显示
        host.parent.parent.outer.parent.parent.activity.startTitleAnimation(host.titleView, host.parent.parent.outer.parent.parent.activity.mTitleFinal);
        //移动adchoice
        ((ViewGroup)host.choiceLayout.getParent()).removeView(host.choiceLayout);
        // The view is removed from its old parent first because adding a view that still has a
        // parent throws IllegalStateException.
        host.parent.parent.outer.parent.parent.activity.mLayoutAdChoice.addView(host.choiceLayout);
        // Raising the container above its siblings keeps the ad choice visible over the final
        // views.
        host.parent.parent.outer.parent.parent.activity.mLayoutAdChoice.bringToFront();
        host.parent.parent.outer.parent.parent.activity.startChoiceAnimation(host.choiceLayout);
        // Clears the views the animations used; the final views now stand in their place.
        host.parent.parent.outer.parent.parent.activity.mLayoutAnimation.removeAllViews();
        host.parent.parent.outer.parent.parent.activity.mLayoutAnimation.setVisibility(View.GONE);
        //设置最后的操作按钮
        host.parent.parent.outer.parent.parent.activity.mBtnActionFinal.setVisibility(View.VISIBLE);
        host.parent.parent.outer.parent.parent.activity.mBtnActionFinal.setText(host.button.getText());
        host.parent.parent.outer.parent.parent.activity.mBtnActionFinal.setOnClickListener(new NextFlowActionButtonClickListener(this));
        //移动导航栏
        host.parent.parent.outer.parent.parent.activity.mLayoutShare.setVisibility(View.VISIBLE);
        // The share bar starts one height above its place, for example at -120 for a 120 px bar,
        // and animates translationY to 0 over 200 ms with the activity's interpolator.
        host.parent.parent.outer.parent.parent.activity.mLayoutShare.setTranslationY(-host.parent.parent.outer.parent.parent.activity.mLayoutShare.getHeight());
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(host.parent.parent.outer.parent.parent.activity.mLayoutShare,
                "translationY", -host.parent.parent.outer.parent.parent.activity.mLayoutShare.getHeight(), 0);
        animator3.setDuration(200).setInterpolator(host.parent.parent.outer.parent.parent.activity.mInterpolator);
        animator3.start();
        // Next is hidden and home shown again, reversing the swap made in AdLayoutAnimListener.
        host.parent.parent.outer.parent.parent.activity.mTextNext.setVisibility(View.GONE);
        host.parent.parent.outer.parent.parent.activity.mHome.setVisibility(View.VISIBLE);
    }
}
