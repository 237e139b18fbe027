/*
 * Centres a view: the offset is half the size, so 7 gives 3.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class CenterAlignment extends Alignment {
    @Override
    public final int getOffset(final View view, final int size) {
        return size >> 1;
    }
}
