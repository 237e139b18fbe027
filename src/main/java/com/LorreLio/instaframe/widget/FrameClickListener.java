package com.LorreLio.instaframe.widget;

import android.view.View;

/**
 * Click on a cell. A click on the cell that already had focus is an item click; the first click
 * on another cell is reported like a touch with no event (it selects the cell, or opens the
 * picker for an empty one).
 */
final class FrameClickListener implements View.OnClickListener {
    private final FrameGroupContextView contextView;

    FrameClickListener(FrameGroupContextView contextView) {
        this.contextView = contextView;
    }

    @Override
    public final void onClick(View v) {
        if (contextView.listener == null)
            return;
        int index = contextView.indexOfChild(v);
        if (contextView.selectionEnabled)
            contextView.listener.onItemClick(v, index);
        else
            contextView.listener.onItemTouchDown(v, index, null);
    }
}
