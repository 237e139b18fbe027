/*
 * Click listener that shows a short toast telling the user that tapping outside the window closes
 * it; the listener itself closes nothing.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.Toast;

final class OutsideClickToast implements View.OnClickListener
{
    private ShowMsgActivity activity;

    OutsideClickToast(ShowMsgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Toast.makeText(activity.getApplicationContext(), "点击窗口外部关闭窗口！",
                Toast.LENGTH_SHORT).show();
    }
}
