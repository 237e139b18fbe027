/*
 * Forwards a click to the wrapped button, so tapping any view runs that button's own click
 * handling through performClick.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;
import android.widget.Button;

final class ActionButtonClickListener implements View.OnClickListener {
    private Button button;

    ActionButtonClickListener(Button button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.performClick();
    }
}
