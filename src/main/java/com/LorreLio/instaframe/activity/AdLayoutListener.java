/*
 * Waits for the ad container's first layout with a nonzero height. It then slides the content up
 * and the ad container in from below over the activity's duration, and starts a countdown at 3 on
 * the activity's handler. The listener removes itself, so this runs once.
 */
package com.LorreLio.instaframe.activity;

import android.os.Message;
import android.view.View;

import com.LorreLio.instaframe.app.InstaFrameApp;

final class AdLayoutListener implements View.OnLayoutChangeListener
{
    private WelcomeActivity activity;

    AdLayoutListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int prevLeft, int prevTop,
                               int prevRight, int prevBottom)
    {
        // Before layout the height is 0, and a translation of 0 would leave the ad in place rather
        // than below.
        if (activity.mLayoutAd.getHeight() != 0)
        {
            InstaFrameApp.debugFlag = true;
            activity.mLayoutAd.removeOnLayoutChangeListener(this);
            activity.mLayoutAd.setTranslationY(activity.mLayoutAd.getHeight());
            activity.mLayoutContent.animate().translationY(-activity.mLayoutContent.getMeasuredHeight()).setDuration(activity.mDuration).start();
            activity.mLayoutAd.animate().translationY(0).setDuration(activity.mDuration).start();
            Message message = new Message();
            // A message with what 2 and obj 3 starts the countdown that the handler shows and
            // decrements.
            message.obj = 3;
            message.what = 2;
            activity.mHandler.sendMessage(message);
        }
    }
}
