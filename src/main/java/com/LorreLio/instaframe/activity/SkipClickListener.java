/*
 * Skip button listener that logs the activity's bJump flag and then calls doJump with false, the
 * same call the countdown makes at zero.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;
import android.view.View;

final class SkipClickListener implements View.OnClickListener
{
    private WelcomeActivity activity;

    SkipClickListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Log.e("wel", activity.bJump + "");
        activity.doJump(false);
    }
}
