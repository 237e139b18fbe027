/*
 * Handles taps on the feedback dialog's title, choosing by its current text; other titles do
 * nothing. One title closes the dialog. Another switches the image, message, title and button to a
 * screen whose new title makes the next tap close the dialog, and whose button label makes
 * RateClickListener open FeedbackActivity.
 */
package com.LorreLio.instaframe.dialog;

import android.view.View;

import com.LorreLio.instaframe.R;

final class ToggleTextListener implements View.OnClickListener {

    private FeedbackDialog dialog;

    ToggleTextListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.titleView.getText().equals(dialog.getContext().getResources().getString(R.string.e1))) {
            dialog.dismiss();
        } else if (dialog.titleView.getText().equals(dialog.getContext().getResources().getString(R.string.e2))) {
            dialog.imageView.setImageResource(R.drawable.ml);
            dialog.messageView.setText(dialog.getContext().getResources().getString(R.string.dx));
            dialog.titleView.setText(dialog.getContext().getResources().getString(R.string.e1));
            dialog.buttonView.setText(dialog.getContext().getResources().getString(R.string.dq));
        }
    }
}
