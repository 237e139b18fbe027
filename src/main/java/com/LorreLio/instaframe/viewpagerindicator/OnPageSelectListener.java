package com.LorreLio.instaframe.viewpagerindicator;

/** Told when the indicator's pager shows another page. */
public interface OnPageSelectListener {
    void onPageSelect(int position);
}
