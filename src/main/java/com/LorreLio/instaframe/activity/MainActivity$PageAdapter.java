/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the view for a
 * position and returns that same view as the page key, which is why isViewFromObject compares by
 * identity; destroyItem removes it again. Every page reports the same indicator icon.
 */
package com.LorreLio.instaframe.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class MainActivity$PageAdapter extends PagerAdapter implements IconPagerAdapter {
	
	private List views = null;

	final MainActivity activity;

	public MainActivity$PageAdapter(MainActivity activity, List items) {
		this.activity = activity;
		this.views = items;

	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (views == null) {
			return;
		}
		// Positions past the end of the list are ignored instead of indexing out of range.
		if (position < views.size()) {
			((ViewPager) container).removeView((View) views.get(position));
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getIconResId(int index) {
		return R.drawable.gl;
	}

}
