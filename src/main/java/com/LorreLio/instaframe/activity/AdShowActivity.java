/*
 * Pages through the native ads in AppConfig.itemList, one inflated view per ad, with a single
 * install button registered to the ad on the current page. The button is registered through the
 * PingStartMultiple held by InstaFrameApp. onCreate shows a progress layout and calls initPager,
 * and updateAd rebuilds the pages on every resume and on every ExtrasHolderB event posted while
 * the activity is started. onPageSelect moves the button's registration from the ad at the last
 * page to the ad at the new one. onDestroy destroys that shared ad object and clears it from the
 * app.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AdPagerAdapter;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.constants.ExtrasHolderB;
import com.LorreLio.instaframe.viewpagerindicator.IconPageIndicator;
import com.LorreLio.instaframe.viewpagerindicator.OnPageSelectListener;
import com.facebook.ads.MediaView;
import com.dorlelor.adsdk.mediation.PingStartMultiple;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.mobileads.FacebookNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdShowActivity extends NoActionBarWithBackPressActivity implements OnPageSelectListener {

    private ViewPager mViewpager;
    private RelativeLayout installBtn;
    private ImageView intallView;
    private RelativeLayout mLayoutContent;

    /**
     * Passed to the adapter itself, so updateAd edits it in place and then notifies. With
     * hasRecommend, index 0 is a non-ad page kept across rebuilds and ad i sits at page i+1.
     */
    private List showViewList = new ArrayList<>();
    private RelativeLayout mLayoutProgress;
    private TextView installTextView;
    private AdPagerAdapter mAdapter;
    private IconPageIndicator framePattenIndicator = null;
    private ArrayList mArrayList = new ArrayList<>();

    private boolean hasRecommend = false;
    /**
     * Index of the page whose ad currently holds the install button; -1 until the first selection.
     */
    private int page = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.d8);
        setContentView(R.layout.ab);
        mViewpager = (ViewPager) findViewById(R.id.e3);
        installBtn = (RelativeLayout) findViewById(R.id.e4);
        intallView = (ImageView) findViewById(R.id.e6);
        intallView.setOnTouchListener(new AdShowInstallTouchListener());
        installBtn = (RelativeLayout) findViewById(R.id.e4);
        installTextView = (TextView) findViewById(R.id.e5);
        mAdapter = new AdPagerAdapter(this, showViewList);
        mViewpager.setAdapter(mAdapter);
        framePattenIndicator = (IconPageIndicator) findViewById(R.id.e7);
        // The indicator follows the pager from page 0 and reports selections to onPageSelect.
        framePattenIndicator.setViewPager(mViewpager, 0);
        framePattenIndicator.setOnPageSelectedListener(this);
        mLayoutContent = (RelativeLayout) findViewById(R.id.e2);
        mLayoutProgress = (RelativeLayout) findViewById(R.id.e1);
        showProgress();
        initPager();
    }

    private void showProgress() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
    }

    private void hideProgress() {
        mLayoutProgress.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events reach updateAd only while
        // the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAd();
    }

    @Subscribe
    public void onEvent(ExtrasHolderB b) {
        updateAd();
    }

    /**
     * Rebuilds every ad page from AppConfig.itemList. hideProgress runs inside the loop, so the
     * spinner stays until at least one ad exists. For example, three ads and no recommend page
     * give a cleared list and then three pages.
     */
    private void updateAd() {
        installTextView.setText(R.string.ck);
        if (hasRecommend) {
            if (showViewList.size() > 1) {
                // Keeps only the first view, the recommend page, and drops the old ad pages.
                View view = (View) showViewList.get(0);
                showViewList.clear();
                showViewList.add(view);
            }
        } else {
            showViewList.clear();
        }
        int size = AppConfig.itemList.size();
        for (int i = 0; i < size; i++) {
            hideProgress();
            BaseNativeAd ad = (BaseNativeAd) AppConfig.itemList.get(i);
            View mainView = getLayoutInflater().inflate(R.layout.ca, null);
            TextView titleTV = (TextView) mainView.findViewById(R.id.l8);
            titleTV.setText(ad.getTitle());

            TextView catTV = (TextView) mainView.findViewById(R.id.l9);
            catTV.setText(ad.getDescription());
            ImageView cover_image = (ImageView) mainView.findViewById(R.id.l4);
            MediaView coverView = (MediaView) mainView.findViewById(R.id.l5);
            // Facebook ads show their cover in a MediaView and need the FacebookNativeAd cast.
            // Every other network draws into the plain ImageView.
            if (ad.getNetworkName().equalsIgnoreCase("facebook")) {
                cover_image.setVisibility(View.GONE);
                coverView.setVisibility(View.VISIBLE);
                coverView.setNativeAd(((FacebookNativeAd) ad).getNativeAd());
            } else {
                cover_image.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.GONE);
                ad.displayCoverImage(cover_image);
            }

            ImageView iconView = (ImageView) mainView.findViewById(R.id.l7);
            ad.displayIcon(iconView);
            showViewList.add(mainView);
        }
        // Notifies the indicator as well, so its icons match the new page count.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            framePattenIndicator.notifyDataSetChanged();
        }

        // page is kept, or reset to a valid index, before onPageSelect runs, because the
        // non-recommend branch unregisters the ad at page. Its initial -1 would be out of range.
        if (size > 0) {
            if (page < 0 || page >= showViewList.size()) {
                page = 0;
            }
            onPageSelect(mViewpager.getCurrentItem());
        }
    }

    /**
     * Builds the pages and then selects page 0 to register the button with the first ad. The
     * indicator is hidden when there are zero or one pages, and its visibility is decided only
     * here, not on later rebuilds.
     */
    private void initPager() {
        updateAd();
        if (AppConfig.itemList.size() > 0) {
            page = 0;
            onPageSelect(page);
        }
        if (showViewList != null && showViewList.size() <= 1) {
            framePattenIndicator.setVisibility(View.GONE);
        } else {
            framePattenIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy means later callers of getPingStartMultiple get null
        // rather than a destroyed object.
        PingStartMultiple ads = InstaFrameApp.getInstance().getPingStartMultiple();
        if (ads != null) {
            ads.destroy();
            InstaFrameApp.getInstance().setPingStartMultiple(null);
        }
    }

    /**
     * With a recommend page, page k maps to ad k-1 and page 0 gets a no-op click listener. For
     * example, moving from page 2 to page 1 unregisters ad 1 and registers ad 0. Without it, page
     * k is ad k.
     */
    @Override
    public void onPageSelect(int arg0) {
        if (hasRecommend) {
            if (page > 0) {
                InstaFrameApp.getInstance().getPingStartMultiple().unregisterNativeView((BaseNativeAd) AppConfig.itemList.get(page - 1), installBtn);
            }
            if (arg0 > 0) {
                InstaFrameApp.getInstance().getPingStartMultiple().registerNativeView((BaseNativeAd) AppConfig.itemList.get(arg0 - 1), installBtn);
            } else {
                installBtn.setOnClickListener(new EmptyClickListener());
            }
            page = arg0;

        } else {
            InstaFrameApp.getInstance().getPingStartMultiple().unregisterNativeView((BaseNativeAd) AppConfig.itemList.get(page), installBtn);
            InstaFrameApp.getInstance().getPingStartMultiple().registerNativeView((BaseNativeAd) AppConfig.itemList.get(arg0), installBtn);
            page = arg0;
        }
        installTextView.setText(R.string.ck);
    }
}
