package com.LorreLio.instaframe.viewpagerindicator;

import android.support.v4.view.ViewPager;

/** A view showing which page of a ViewPager is current. */
public interface PageIndicator {
    void setViewPager(ViewPager pager, int initialPosition);

    /** Call when the pager's page count changed. */
    void notifyDataSetChanged();
}
