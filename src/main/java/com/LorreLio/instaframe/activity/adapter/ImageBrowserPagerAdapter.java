/*
 * Pages through the images of an ImageSource, building one ImageBrowserFragment per index from
 * that image's path. Page titles show the image's date. FragmentStatePagerAdapter keeps only
 * nearby fragments alive and saves the state of the rest.
 */
package com.LorreLio.instaframe.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.LorreLio.instaframe.activity.ImageBrowserFragment;
import com.LorreLio.instaframe.f.ImageSource;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageBrowserPagerAdapter extends FragmentStatePagerAdapter {
    ImageSource mProvider;

    public ImageBrowserPagerAdapter(Context context, FragmentManager fragmentManager, ImageSource provider) {
        super(fragmentManager);
        this.mProvider = provider;
    }

    public int getCount() {
        return this.mProvider.getCount();
    }

    public Fragment getItem(int index) {
        return ImageBrowserFragment.newInstance(this.mProvider.getImage(index).path);
    }

    public CharSequence getPageTitle(int position) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        // The date value is read as milliseconds since the epoch and formatted with
        // SimpleDateFormat's default pattern for the locale. A null image gives the literal title
        // "null".
        return this.mProvider.getImage(position) != null ? simpleDateFormat.format(new Date(this.mProvider.getImage(position).date)) : "null";
    }
}
