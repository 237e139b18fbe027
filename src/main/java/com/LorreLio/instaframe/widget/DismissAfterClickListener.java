/*
 * Wraps a caller's click listener so each click first runs that listener and then dismisses the
 * ActionSheet's dialog. If the wrapped listener throws, the dismiss is not reached.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class DismissAfterClickListener implements View.OnClickListener
{

    public final void onClick(View v)
    {
        this.listener.onClick(v);
        this.dialog.dialog.dismiss();
    }

    DismissAfterClickListener(ActionSheet actionSheet,
        View.OnClickListener clickListener)
    {
    	this.dialog = actionSheet;
        this.listener = clickListener;
    }

    private ActionSheet dialog;
    private View.OnClickListener listener;
}
