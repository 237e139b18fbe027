package com.LorreLio.instaframe.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page (the icon the adapter names, a state list whose selected state
 * marks the current page); a tap on an icon shows its page.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator, ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private OnPageSelectListener listener;
    private int selected;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewPager(ViewPager pager, int initialPosition) {
        if (this.pager != null)
            this.pager.removeOnPageChangeListener(this);
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
        pager.setCurrentItem(initialPosition);
        setCurrentItem(initialPosition);
    }

    public void setOnPageSelectedListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        IconPagerAdapter adapter = (IconPagerAdapter) pager.getAdapter();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(adapter.getIconResId(i));
            icon.setPadding(pad, pad, pad, pad);
            final int page = i;
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            addView(icon);
        }
        setCurrentItem(Math.min(selected, Math.max(0, adapter.getCount() - 1)));
    }

    private void setCurrentItem(int item) {
        selected = item;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == item);
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null)
            listener.onPageSelect(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
