/*
 * Aligns views by their text baseline, giving Integer.MIN_VALUE for a null view or one reporting
 * -1, and collecting bounds in MaxEndAxisBounds.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class BaselineAlignment extends Alignment {
    @Override
    public final int getOffset(final View view, final int size) {
        if (null != view) {
            final int baseline = view.getBaseline();
            return -1 != baseline ? baseline : Integer.MIN_VALUE;
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final AxisBounds createBounds() {
        return new MaxEndAxisBounds();
    }
}
