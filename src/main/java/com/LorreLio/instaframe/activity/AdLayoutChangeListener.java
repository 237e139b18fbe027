/*
 * Waits for the native ad in mLayoutUp to be laid out, then switches the save screen to the final
 * ad view. It fades the middle layout out, slides the share panel in from above and fades the ad
 * layout in. It also copies the ad's icon, cover, title and action button into the final ad views.
 * It reaches the activity through ShareTransitionRunnable, SaveActivityDoneRunnable and
 * SaveProcessCallback, and removes itself after its first run.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.widget.aspectimageview.AspectRatioImageView;

final class AdLayoutChangeListener implements View.OnLayoutChangeListener {
    final ShareTransitionRunnable parent;

    AdLayoutChangeListener(ShareTransitionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes that leave mLayoutUp at height 0 are ignored, because the sizes and
        // bitmaps read below are only usable once the ad view has real dimensions.
        if (parent.parent.parent.activity.mLayoutUp.getHeight() != 0) {
            ObjectAnimator fade = ObjectAnimator.ofFloat(parent.parent.parent.activity.mLayoutMiddle, "alpha", 1.0f, 0.0f);
            fade.addListener(new AdFadeOutListener(this));
            fade.setDuration(100).start();

            // Removing the listener here makes the transition run only once, even though the views
            // it changes trigger further layout passes.
            parent.parent.parent.activity.mLayoutUp.removeOnLayoutChangeListener(this);

            // Shifts the ad container down by its own height, moving it off its laid-out position
            // while its child views are read from it below.
            parent.parent.parent.activity.mLayoutUp.setTranslationY(parent.parent.parent.activity.mLayoutUp.getHeight());
            parent.parent.parent.activity.mLayoutShare.setVisibility(View.VISIBLE);
            // Starts the share panel one full height above its place, and the animator below
            // slides it from -height to 0 in 300 ms.
            parent.parent.parent.activity.mLayoutShare.setTranslationY(-parent.parent.parent.activity.mLayoutShare.getHeight());
            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(parent.parent.parent.activity.mLayoutShare, "translationY", -parent.parent.parent.activity.mLayoutShare.getHeight(), 0);
            moveAnimator.setDuration(300).setInterpolator(parent.parent.parent.activity.mInterpolator);
            moveAnimator.start();
            parent.parent.parent.activity.mLayoutAd.setVisibility(View.VISIBLE);
            parent.parent.parent.activity.mTextNext.setVisibility(View.GONE);
            parent.parent.parent.activity.mHome.setVisibility(View.VISIBLE);
            parent.parent.parent.activity.mLayoutUp.findViewById(R.id.ha);
            AspectRatioImageView imageView = (AspectRatioImageView) parent.parent.parent.activity.mLayoutUp.findViewById(R.id.hx);
            TextView title = (TextView) parent.parent.parent.activity.mLayoutUp.findViewById(R.id.hy);
            parent.parent.parent.activity.mLayoutUp.findViewById(R.id.hz);
            Button actionButton = (Button) parent.parent.parent.activity.mLayoutUp.findViewById(R.id.i2);
            ImageView imageViewCover = (ImageView) parent.parent.parent.activity.mLayoutUp.findViewById(R.id.i5);
            LinearLayout layoutFb = (LinearLayout) parent.parent.parent.activity.mLayoutUp.findViewById(R.id.i3);

            // Final ad layout takes the cover image's shape, e.g. a 600x300 cover gives a ratio of
            // 2.0.
            float adRatio = (float) imageViewCover.getWidth() / (float) imageViewCover.getHeight();
            parent.parent.parent.activity.mLayoutAd.setAspectRatio(adRatio);
            // A view can have only one parent, so layoutFb is detached from the ad view before
            // being moved into mLayoutAdChoice; addView would throw otherwise.
            ViewGroup layoutParent = (ViewGroup) layoutFb.getParent();
            layoutParent.removeView(layoutFb);
            parent.parent.parent.activity.mLayoutAdChoice.addView(layoutFb);

            // Icon size is copied from the ad icon's measured size, which is only valid after the
            // layout pass this listener waited for.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parent.parent.parent.activity.mImgAdIconFinal.getLayoutParams();
            params.width = imageView.getMeasuredWidth();
            params.height = imageView.getMeasuredHeight();
            parent.parent.parent.activity.mImgAdIconFinal.setLayoutParams(params);

            parent.parent.parent.activity.mTitleFinal.setText(title.getText());

            // If the icon's drawable is null or not a BitmapDrawable, the exception is caught and
            // a null bitmap is set, so the final icon shows nothing.
            Bitmap iconBitmap = null;
            try {
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                iconBitmap = drawable.getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            parent.parent.parent.activity.mImgAdIconFinal.setImageBitmap(iconBitmap);

            Bitmap coverBitmap = null;
            try {
                BitmapDrawable drawable = (BitmapDrawable) imageViewCover.getDrawable();
                coverBitmap = drawable.getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            parent.parent.parent.activity.mImgAdCoverFinal.setImageBitmap(coverBitmap);

            parent.parent.parent.activity.mBtnActionFinal.setVisibility(View.VISIBLE);
            parent.parent.parent.activity.mBtnActionFinal.setText(actionButton.getText());
            // Clicks on the final button are forwarded to the ad's own action button, so the ad
            // view still handles them.
            parent.parent.parent.activity.mBtnActionFinal.setOnClickListener(new ActionButtonClickListener(actionButton));

            // Alpha is set to 0 before the fade starts, so the ad layout does not flash fully
            // visible during the first frame.
            parent.parent.parent.activity.mLayoutAd.setAlpha(0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(parent.parent.parent.activity.mLayoutAd, "alpha", 0f, 1f);
            alpha.setDuration(300).setInterpolator(parent.parent.parent.activity.mInterpolator);
            alpha.start();
        }
    }
}
