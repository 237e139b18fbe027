/*
 * LinearLayoutManager that catches IndexOutOfBoundsException during layout and scrolling, logs it
 * and carries on instead of letting it propagate. The constructors only forward to the superclass.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates.
            Log.e("onLayoutChildren", "WrapContentLinearLayoutManager onLayoutChildren() meet a error in RecyclerView");
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stays 0 when the superclass throws, so RecyclerView sees no movement for that scroll.
        int offset = 0;
        try {
            offset = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("scrollVerticallyBy", "WrapContentLinearLayoutManager scrollVerticallyBy() meet a error in RecyclerView");

        }
        return offset;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same fallback as the vertical case: 0 pixels scrolled when the superclass throws.
        int offset = 0;
        try {
            offset = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("scrollVerticallyBy", "WrapContentLinearLayoutManager scrollVerticallyBy() meet a error in RecyclerView");

        }
        return offset;
    }
}
