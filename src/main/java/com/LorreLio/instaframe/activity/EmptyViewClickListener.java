/*
 * View click handler with an empty body, so a click does nothing.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
    EmptyViewClickListener() {
    }

    public final void onClick(View v) {
        // NO OP
    }
}
