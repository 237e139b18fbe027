/*
 * Forwards clicks on the activity's final action button to the original ad button, so that
 * button's own click handling runs.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class NextFlowActionButtonClickListener implements View.OnClickListener
{
    private ShareAnimEndListener host;

    NextFlowActionButtonClickListener(ShareAnimEndListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.host.button.performClick();
    }
}
