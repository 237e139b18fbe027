/*
 * Axis bounds that also track the largest before-plus-after sum of any included pair, so the
 * reported size is never below it and offsets are never negative.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class MaxEndAxisBounds extends AxisBounds {
    private int maxEnd;

    MaxEndAxisBounds() {
        super((byte) 0);
    }

    @Override
    protected final void reset() {
        super.reset();
        maxEnd = Integer.MIN_VALUE;
    }

    @Override
    protected final void include(final int before, final int after) {
        super.include(before, after);
        // include(10, 5) then include(3, 20) leaves maxEnd at 23.
        maxEnd = Math.max(maxEnd, before + after);
    }

    @Override
    protected final int getSize(final boolean leading) {
        return Math.max(super.getSize(leading), maxEnd);
    }

    @Override
    protected final int getOffsetFor(final View view,
                                     final Alignment alignment, final int axisSpec) {
        return Math.max(0,
                super.getOffsetFor(view, alignment, axisSpec));
    }
}
