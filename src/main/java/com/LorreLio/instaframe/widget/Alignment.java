/*
 * Base for axis alignments: subclasses supply a view's offset within a size and may override
 * measureSize and createBounds.
 */
package com.LorreLio.instaframe.widget;

import android.view.View;

public abstract class Alignment {
    int measureSize(final int viewSize, final int cellSize) {
        return viewSize;
    }

    abstract int getOffset(final View view, final int size);

    AxisBounds createBounds() {
        return new AxisBounds((byte) 0);
    }

    Alignment() {
    }
}
