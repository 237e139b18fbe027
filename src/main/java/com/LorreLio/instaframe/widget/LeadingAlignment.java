/*
 * Leading alignment: the offset is always 0, whatever the size.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

final class LeadingAlignment extends Alignment {
    @Override
    public final int getOffset(final View view, final int size) {
        return 0;
    }
}
