/*
 * Opens the browser's action sheet only when the provider has images and the pager's current page
 * index is below its count.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class ShowActionClickListener implements View.OnClickListener
{
    private BrowserActivity activity;

    ShowActionClickListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if ((activity.mProvider.getCount() != 0) && activity.mPager.getCurrentItem() < activity.mProvider.getCount())
        {
            activity.showActionSheet();
        }
    }
}
