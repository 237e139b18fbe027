/*
 * Fill alignment whose offset is always Integer.MIN_VALUE, whatever the view or size.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class FillAlignment extends Alignment {
    @Override
    public final int getOffset(final View view, final int size) {
        return Integer.MIN_VALUE;
    }
}
