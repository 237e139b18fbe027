/*
 * Stretches views to the cell: measureSize returns the cell size instead of the view's, and the
 * offset is Integer.MIN_VALUE.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class StretchAlignment extends Alignment {
    @Override
    public final int getOffset(final View view, final int size) {
        return Integer.MIN_VALUE;
    }

    @Override
    public final int measureSize(final int viewSize, final int cellSize) {
        return cellSize;
    }
}
