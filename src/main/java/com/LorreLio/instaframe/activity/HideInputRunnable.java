/*
 * Runnable wrapper around the activity's hideInput, so that call can be posted and run later.
 */
package com.LorreLio.instaframe.activity;

final class HideInputRunnable implements Runnable
{
    private TextActivity activity;

    HideInputRunnable(TextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.hideInput();
    }
}
