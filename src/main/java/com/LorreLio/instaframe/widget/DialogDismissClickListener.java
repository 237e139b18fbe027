/*
 * Behaves like DialogCloseClickListener: every click dismisses the ActionSheet's dialog, whichever
 * view was clicked.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener
{

    public final void onClick(View v)
    {
        this.dialog.dialog.dismiss();
    }

    DialogDismissClickListener(ActionSheet actionSheet)
    {
    	this.dialog = actionSheet;
    }

    private ActionSheet dialog;
}
