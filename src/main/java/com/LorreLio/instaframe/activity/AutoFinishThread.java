package com.LorreLio.instaframe.activity;

/**
 * activity.startTime must be set before this thread starts. If it is still 0, the elapsed time
 * already exceeds 5000 and finish() runs at once.
 */
final class AutoFinishThread extends Thread
{
    private ShowMsgActivity activity;

    AutoFinishThread(ShowMsgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // closes the activity 5 seconds after it was shown; stops once it is finishing
        while (!this.activity.isFinishing())
        {
            if (System.currentTimeMillis() - this.activity.startTime > 5000L)
            {
                activity.finish();
            }
        }
    }
}
