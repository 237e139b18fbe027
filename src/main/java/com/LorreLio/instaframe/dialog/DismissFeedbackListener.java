/*
 * Closes the FeedbackDialog it was built with when clicked; FeedbackDialog attaches it to its
 * close icon.
 */
package com.LorreLio.instaframe.dialog;

import android.view.View;

final class DismissFeedbackListener implements View.OnClickListener {

    private FeedbackDialog dialog;

    DismissFeedbackListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
