/*
 * Click listener built on SafeClickListener that calls the activity's doJump with true;
 * SkipClickListener and WelcomeHandler call the same method with false.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class JumpClickListener extends SafeClickListener
{
    private WelcomeActivity activity;

    JumpClickListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view)
    {
        activity.doJump(true);
    }
}
