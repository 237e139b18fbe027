package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.NoActionBarActivity;

/**
 * Pages through the help pictures in the pager ko. Opened from the splash screen (extra
 * "Welcome"), it moves on to the home tabs by itself after a while (HelperDelayThread).
 */
public class HelperPagerViewerActivity extends NoActionBarActivity {
    static final int[] PAGES = {R.drawable.scr_help1, R.drawable.scr_help2, R.drawable.scr_help3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_helper);
        ((ViewPager) findViewById(R.id.ko)).setAdapter(new HelpPagerAdapter());
        if (getIntent().getBooleanExtra("Welcome", false)) {
            new HelperDelayThread(this).start();
        }
    }

    void startMainTabActivity() {
        startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
    }

    static final class HelpPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setImageResource(PAGES[position]);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
