package com.LorreLio.instaframe.viewpagerindicator;

/** A pager adapter that names the indicator icon of each page. */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
