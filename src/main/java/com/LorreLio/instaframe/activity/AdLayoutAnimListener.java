/*
 * Finishes the ad reveal once the upper layout's slide animation ends. It hides the middle
 * section, shows the ad container, and sizes the ad container and the final icon from the views
 * now laid out in the upper layout. It then swaps the home control for the next control and wires
 * that control to a NextClickHandler, which animates these same views toward the activity's final
 * views. Every activity field is reached through the chain of enclosing listeners held in parent.
 */
package com.LorreLio.instaframe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.widget.aspectimageview.AspectRatioImageView;

final class AdLayoutAnimListener extends AnimatorListenerAdapter {

    /**
     * The UpLayoutListener that started the animation; its outer chain leads back to the activity
     * whose views are changed here.
     */
    final UpLayoutListener parent;

    AdLayoutAnimListener(UpLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.outer.parent.parent.activity.mLayoutMiddle.setVisibility(View.GONE);
        parent.outer.parent.parent.activity.mLayoutAd.setVisibility(View.VISIBLE);

        // The views looked up here are handed to NextClickHandler below, so they must come from
        // the upper layout that was just animated in.
        RelativeLayout layout = (RelativeLayout) parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.ha);
        AspectRatioImageView icon = (AspectRatioImageView) parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.hx);
        TextView title = (TextView) parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.hy);
        parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.hz);
        Button button = (Button) parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.i2);
        ImageView coverImage = (ImageView) parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.i5);
        LinearLayout adChoice = (LinearLayout) parent.outer.parent.parent.activity.mLayoutUp.findViewById(R.id.i3);

        // The ratio is the cover's laid-out width over its height, so a 1200 by 628 cover gives
        // about 1.91, and the ad container takes the same ratio.
        float imageRatio = (float) coverImage.getWidth() / coverImage.getHeight();
        parent.outer.parent.parent.activity.mLayoutAd.setAspectRatio(imageRatio);
        // The final icon copies the measured size of the upper layout's icon, so both start the
        // later animation at the same size.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parent.outer.parent.parent.activity.mImgAdIconFinal.getLayoutParams();
        lp.width = icon.getMeasuredWidth();
        lp.height = icon.getMeasuredHeight();
        parent.outer.parent.parent.activity.mImgAdIconFinal.setLayoutParams(lp);

        parent.outer.parent.parent.activity.mTextNext.setVisibility(View.VISIBLE);
        parent.outer.parent.parent.activity.mHome.setVisibility(View.GONE);

        // Clicking next starts the button, cover and icon animations; the click handler is set
        // only now, after these views have been laid out.
        parent.outer.parent.parent.activity.mTextNext.setOnClickListener(new NextClickHandler(this, layout, button, title, adChoice, coverImage, icon));
    }
}
