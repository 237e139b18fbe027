/*
 * Trailing alignment: the offset is the full given size.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class TrailingAlignment extends Alignment {
    @Override
    public final int getOffset(final View view, final int size) {
        return size;
    }
}
