/*
 * Switches the activity's view flipper when a radio button in the group is checked, hiding input
 * first. One button id shows the previous page and the other shows the next, each with its own
 * pair of in and out animations.
 */
package com.LorreLio.instaframe.activity;

import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import com.LorreLio.instaframe.R;

final class FlipperCheckListener implements RadioGroup.OnCheckedChangeListener
{

    private TextActivity activity;

    FlipperCheckListener(TextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id)
    {
        activity.hideInput();
        switch (id)
        {
            // The animations are set before the flip because the flipper uses whichever in and out
            // animations are current when it changes page.
            case R.id.hr:
                activity.mFlipperr.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.u));
                activity.mFlipperr.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.v));
                activity.mFlipperr.showPrevious();
                break;
            case R.id.hs:
                activity.mFlipperr.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.q));
                activity.mFlipperr.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.r));
                activity.mFlipperr.showNext();
                break;
            // Any other id leaves the flipper unchanged.
            default:
                break;
        }
    }

}
