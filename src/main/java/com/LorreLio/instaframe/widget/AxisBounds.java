package com.LorreLio.instaframe.widget;

import android.view.View;

/**
 * Extent of the views aligned on one line of an axis: the most space wanted before the alignment
 * point and the most wanted after it.
 */
class AxisBounds {
    int before;
    int after;

    AxisBounds(byte b) {
        reset();
    }

    protected void reset() {
        before = Integer.MIN_VALUE;
        after = Integer.MIN_VALUE;
    }

    protected void include(int before, int after) {
        this.before = Math.max(this.before, before);
        this.after = Math.max(this.after, after);
    }

    protected int getSize(boolean leading) {
        return before + after;
    }

    /** Where a view of the given size starts so that its alignment point meets the line's. */
    protected int getOffsetFor(View view, Alignment alignment, int axisSpec) {
        return before - alignment.getOffset(view, axisSpec);
    }
}
