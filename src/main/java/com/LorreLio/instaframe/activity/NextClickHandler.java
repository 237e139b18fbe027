/*
 * Runs the final ad transition when the next control is clicked. It fades out the captured upper
 * layout, makes the animation layer visible, and starts the activity's button and image animations
 * from each captured view to its final counterpart, using views found in that layer. The button
 * animation gets a ShareAnimEndListener that finishes the screen when it ends.
 * ShareAnimEndListener and NextFlowActionButtonClickListener read the package-visible fields
 * later.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.SafeClickListener;
import com.LorreLio.instaframe.widget.aspectimageview.AspectRatioImageView;

final class NextClickHandler extends SafeClickListener
{
    /**
     * Chain back to the activity, in which each link is the listener that created the next one.
     */
    final AdLayoutAnimListener parent;
    final RelativeLayout layout;
    final Button button;
    final TextView titleView;
    /**
     * Moved into the activity's ad choice container once the button animation ends.
     */
    final LinearLayout choiceLayout;

    private ImageView coverImage;
    private AspectRatioImageView iconImage;

    NextClickHandler(AdLayoutAnimListener parent, RelativeLayout layout, Button button,
                     TextView titleView, LinearLayout choiceLayout,
                     ImageView coverImage, AspectRatioImageView iconImage) {
        this.parent = parent;
        this.layout = layout;
        this.button = button;
        this.titleView = titleView;
        this.choiceLayout = choiceLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
    }

    @Override
    public void onSafeClick(View view)
    {
        // The layer is shown before the animations start because the views passed to them below
        // are found in it.
        parent.parent.outer.parent.parent.activity.mLayoutAnimation.setVisibility(View.VISIBLE);
        // Fades the captured upper layout from opaque to transparent over the activity's move
        // duration.
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1, 0);
        fadeOut.addUpdateListener(new AlphaUpdateListener(this));
        fadeOut.setDuration(parent.parent.outer.parent.parent.activity.mDurationMove).start();

        //按钮
        Button clickButton = (Button) parent.parent.outer.parent.parent.activity.mLayoutAnimation.findViewById(R.id.hd);
        // The animation button takes the ad button's text; with no ad button it keeps its own
        // text.
        if(button != null && button.getText().toString() != null) {
            clickButton.setText(button.getText());
        }
        parent.parent.outer.parent.parent.activity.startBtnAnimation(button, parent.parent.outer.parent.parent.activity.mBtnActionFinal, clickButton, new ShareAnimEndListener(this));

        //封面
        ImageView coverAnimation = (ImageView) parent.parent.outer.parent.parent.activity.mLayoutAnimation.findViewById(R.id.hb);
        // The cover is stretched with FIT_XY, while the icon below keeps its proportions with
        // FIT_CENTER.
        parent.parent.outer.parent.parent.activity.startImgAnimation(coverImage, parent.parent.outer.parent.parent.activity.mImgAdCoverFinal, coverAnimation, ImageView.ScaleType.FIT_XY);

        ImageView iconAnimation = (ImageView) parent.parent.outer.parent.parent.activity.mLayoutAnimation.findViewById(R.id.hc);
        parent.parent.outer.parent.parent.activity.startImgAnimation(iconImage, parent.parent.outer.parent.parent.activity.mImgAdIconFinal, iconAnimation, ImageView.ScaleType.FIT_CENTER);
    }
}
