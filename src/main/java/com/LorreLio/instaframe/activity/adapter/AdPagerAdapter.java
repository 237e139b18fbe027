/*
 * Pages through a list of prebuilt views in a ViewPager. Each page object is the view itself: it
 * is added to the container on instantiate and removed on destroy. Every page reports the same
 * indicator icon.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    private Context mContext;
    /**
     * The constructor replaces this initial empty list with the list passed in.
     */
    private List ShowViewList = new ArrayList();

    public AdPagerAdapter(Context mContext, List list) {
        this.mContext = mContext;
        ShowViewList = list;
    }

    public int getIconResId(int index) {
        return R.drawable.gm;
    }

    public int getCount() {
        return ShowViewList.size();
    }

    /**
     * Identity comparison works because instantiateItem returns the view itself as the page key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Object ret = null;
        // With a null or empty list no view is added and null is returned.
        if (null != ShowViewList && ShowViewList.size() > 0) {
            ((ViewPager) container).addView((View) ShowViewList.get(position));
            ret = ShowViewList.get(position);
        }
        return ret;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) ShowViewList.get(position));
    }
}
