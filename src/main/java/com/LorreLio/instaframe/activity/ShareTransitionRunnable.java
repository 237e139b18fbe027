/*
 * Moves the save screen into its share state once the done state has been shown. With no native ad
 * loaded, it animates the big saved image and save text into the icon and label of the share panel
 * while the panel fades in. With an ad loaded, it shows the ad in mLayoutUp and leaves the rest of
 * the transition to a layout-change listener on that view. It reaches the activity through
 * SaveActivityDoneRunnable and SaveProcessCallback.
 */
package com.LorreLio.instaframe.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.app.InstaFrameApp;

final class ShareTransitionRunnable implements Runnable {
    final SaveActivityDoneRunnable parent;

    ShareTransitionRunnable(SaveActivityDoneRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        // Set in both branches, so the home button always finishes the activity.
        parent.parent.activity.mHome.setOnClickListener(new HomeClickListener(this));
        // The loaded-ad check picks the path: without an ad, the views animate directly to the
        // share panel.
        if (!AdManager.getSaveNativeAdSource().hasLoadedAd()) {
            //分享移动动画
            parent.parent.activity.mLayoutShare.setVisibility(View.VISIBLE);

            parent.parent.activity.mImgSaveWhite.setVisibility(View.GONE);
            //execute move animations
            parent.parent.activity.mImgSaveInShare.setVisibility(View.INVISIBLE);
            // The share icon and label are made INVISIBLE, not GONE, so they keep their layout
            // positions and sizes, which serve as animation targets.
            parent.parent.activity.mTextSaveShare.setVisibility(View.INVISIBLE);
            parent.parent.activity.mLayoutShare.setAlpha(0f);
            // Brings the middle layout to the front so the moving image and text draw above the
            // share panel as it fades in.
            parent.parent.activity.mLayoutMiddle.bringToFront();

            parent.parent.activity.mTextSaveWhite.setTextColor(Color.BLACK);

            // Targets come from window coordinates, shifted up by the R.dimen.bh dimension before
            // being used as x and y.
            int[] sourceLoc = new int[2];
            parent.parent.activity.mImgSaveInShare.getLocationInWindow(sourceLoc);
            float endX = sourceLoc[0];
            float endY = sourceLoc[1] - parent.parent.activity.getResources().getDimension(R.dimen.bh);

            float scale = 1.0f;
            // The saved image is fitted inside the share icon's box and centred on the other axis.
            // E.g. a 400x200 image into an 80x80 icon gives scale 0.2 and endY += 0.5 * (80 - 40)
            // = 20.
            if (parent.parent.activity.mImgSaveMiddle.getMeasuredWidth() > parent.parent.activity.mImgSaveMiddle.getMeasuredHeight()) {
                scale = (float) parent.parent.activity.mImgSaveInShare.getMeasuredWidth() / (float) parent.parent.activity.mImgSaveMiddle.getMeasuredWidth();
                endY += 0.5f * (parent.parent.activity.mImgSaveInShare.getMeasuredHeight() - scale * parent.parent.activity.mImgSaveMiddle.getMeasuredHeight());

            } else {
                scale = (float) parent.parent.activity.mImgSaveInShare.getMeasuredHeight() / (float) parent.parent.activity.mImgSaveMiddle.getMeasuredHeight();
                endX += 0.5f * (parent.parent.activity.mImgSaveInShare.getMeasuredWidth() - scale * parent.parent.activity.mImgSaveMiddle.getMeasuredWidth());
            }
            // Pivot at the top-left makes scaling keep the view's x and y as its top-left corner,
            // matching the top-left targets computed above.
            parent.parent.activity.mImgSaveMiddle.setPivotX(0f);
            parent.parent.activity.mImgSaveMiddle.setPivotY(0f);

            // Movement starts from the current x and y plus 10% of the measured width or height
            // (0.5 * 0.2); scale starts from the view's current scale.
            ObjectAnimator imgMoveX = ObjectAnimator.ofFloat(parent.parent.activity.mImgSaveMiddle, "x", parent.parent.activity.mImgSaveMiddle.getX() + parent.parent.activity.mImgSaveMiddle.getMeasuredWidth() * 0.5f * 0.2f, endX);
            ObjectAnimator imgMoveY = ObjectAnimator.ofFloat(parent.parent.activity.mImgSaveMiddle, "y", parent.parent.activity.mImgSaveMiddle.getY() + parent.parent.activity.mImgSaveMiddle.getMeasuredHeight() * 0.5f * 0.2f, endY);
            ObjectAnimator imgScaleX = ObjectAnimator.ofFloat(parent.parent.activity.mImgSaveMiddle, "scaleX", parent.parent.activity.mImgSaveMiddle.getScaleX(), scale);
            ObjectAnimator imgScaleY = ObjectAnimator.ofFloat(parent.parent.activity.mImgSaveMiddle, "scaleY", parent.parent.activity.mImgSaveMiddle.getScaleY(), scale);

            // The text uses the same top-left pivot; width and height are scaled separately, so it
            // matches the share label's box exactly, even if that distorts its proportions.
            parent.parent.activity.mTextSaveWhite.setPivotX(0f);
            parent.parent.activity.mTextSaveWhite.setPivotY(0f);
            sourceLoc = new int[2];
            parent.parent.activity.mTextSaveShare.getLocationInWindow(sourceLoc);
            endX = sourceLoc[0];
            endY = sourceLoc[1] - parent.parent.activity.getResources().getDimension(R.dimen.bh);
            float scaleX = (float) parent.parent.activity.mTextSaveShare.getMeasuredWidth() / (float) parent.parent.activity.mTextSaveWhite.getMeasuredWidth();
            float scaleY = (float) parent.parent.activity.mTextSaveShare.getMeasuredHeight() / (float) parent.parent.activity.mTextSaveWhite.getMeasuredHeight();
            ObjectAnimator textMoveX = ObjectAnimator.ofFloat(parent.parent.activity.mTextSaveWhite, "x", parent.parent.activity.mTextSaveWhite.getX(), endX);
            ObjectAnimator textMoveY = ObjectAnimator.ofFloat(parent.parent.activity.mTextSaveWhite, "y", parent.parent.activity.mTextSaveWhite.getY(), endY);
            ObjectAnimator textScaleX = ObjectAnimator.ofFloat(parent.parent.activity.mTextSaveWhite, "scaleX", 1f, scaleX);
            ObjectAnimator textScaleY = ObjectAnimator.ofFloat(parent.parent.activity.mTextSaveWhite, "scaleY", 1f, scaleY);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(parent.parent.activity.mLayoutShare, "alpha", 0f, 1f);

            // All nine animators start together, so the panel fade and both moves finish at the
            // same time.
            AnimatorSet set = new AnimatorSet();
            set.play(alphaAnimator)
                    .with(imgMoveX)
                    .with(imgMoveY)
                    .with(imgScaleX)
                    .with(imgScaleY)
                    .with(textMoveX)
                    .with(textMoveY)
                    .with(textScaleX)
                    .with(textScaleY);
            // Duration and interpolator come from the activity's mDurationMove and mInterpolator
            // fields.
            set.setDuration(parent.parent.activity.mDurationMove).setInterpolator(parent.parent.activity.mInterpolator);
            set.start();

            parent.parent.activity.mTextNext.setVisibility(View.GONE);
            parent.parent.activity.mHome.setVisibility(View.VISIBLE);
        } else if (AdManager.getSaveNativeAdSource().hasLoadedAd()) {
            // With debugFlag on, the ad is shown before mLayoutUp is made visible and
            // AdLayoutChangeListener builds the final ad view; otherwise the order is reversed and
            // UpLayoutListener is attached.
            if (InstaFrameApp.debugFlag) {
                AdManager.getSaveNativeAdSource().showNextAd(parent.parent.activity, parent.parent.activity.mLayoutUp);
                parent.parent.activity.mLayoutUp.setVisibility(View.VISIBLE);
                parent.parent.activity.mLayoutUp.addOnLayoutChangeListener(new AdLayoutChangeListener(this));
            } else {
                parent.parent.activity.mLayoutUp.setVisibility(View.VISIBLE);
                AdManager.getSaveNativeAdSource().showNextAd(parent.parent.activity, parent.parent.activity.mLayoutUp);
                parent.parent.activity.mLayoutUp.addOnLayoutChangeListener(new UpLayoutListener(this));
            }
        }
    }
}
