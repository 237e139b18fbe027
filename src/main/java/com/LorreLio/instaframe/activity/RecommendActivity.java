/*
 * Shows one or two pages, each with a background, icon, title and description, in a ViewPager with
 * a page indicator and an install button, or opens the other app directly when it is installed.
 * startRecommendActivity looks for a launch intent for CommonUtil.PHOTO_SELFIE_PACKAGE; without
 * one it starts this activity with recomm_type, from and slotId extras. Either way it logs an
 * analytics event chosen by from. onCreate reads those extras and the recommend mode, builds the
 * pages in initPager and selects page 0, which binds the install button to that page.
 */
package com.LorreLio.instaframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.adapter.AdPagerAdapter;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.viewpagerindicator.IconPageIndicator;
import com.LorreLio.instaframe.viewpagerindicator.OnPageSelectListener;
import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends NoActionBarActivity implements OnPageSelectListener {

    private ViewPager mViewpager;
    private AdPagerAdapter mAdapter;
    private RelativeLayout mLayoutContent;
    private RelativeLayout mLayoutProgress;
    /**
     * Views added by addContent; the same list backs AdPagerAdapter, so the adapter must be
     * notified after it changes, as initPager does.
     */
    private List showViewList = new ArrayList();

    private RelativeLayout installBtn;
    private TextView installTextView;
    private ImageView intallView;
    private IconPageIndicator framePattenIndicator = null;
    private ArrayList mArrayList = new ArrayList();

    /**
     * Set to true in onCreate before initPager; gates page building and the install listener.
     */
    private boolean hasRecommend = false;

    public static int RECOMM_TYPE_POTO_SELFIE = 1;
    public static int RECOMM_TYPE_POTO = 2;
    int mRecommType = RecommendActivity.RECOMM_TYPE_POTO_SELFIE;
    /**
     * Recommend mode from AppState; TYPE_CLOSE gives two pages, any other value gives one.
     */
    private int mRecommSrv = 0;
    String mFrom = "";
    String mSlotId = "";

    /**
     * from must not be null, since both branches call from.equals on it.
     */
    public static void startRecommendActivity(Activity activity, int recomm_type, String from, String slotId) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(CommonUtil.PHOTO_SELFIE_PACKAGE);
        if (intent == null) {
            Intent i = new Intent(activity, RecommendActivity.class);
            i.putExtra("recomm_type", recomm_type);
            i.putExtra("from", from);
            i.putExtra("slotId", slotId);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            // Only "border" and "filter" get their own event; any other value is logged as opened
            // from main.
            if (from.equals("border"))
                AnalyticEvent.logEvent(activity, "poto_ad_open_from_border");
            else if (from.equals("filter"))
                AnalyticEvent.logEvent(activity, "poto_ad_open_from_filter");
            else
                AnalyticEvent.logEvent(activity, "poto_ad_open_from_main");
        } else {
            // The app is installed, so it is launched directly and this activity is not shown.
            activity.startActivity(intent);
            if (from.equals("border"))
                AnalyticEvent.logEvent(activity, "poto_ad_app_open_from_border");
            else if (from.equals("filter"))
                AnalyticEvent.logEvent(activity, "poto_ad_app_open_from_filter");
            else
                AnalyticEvent.logEvent(activity, "poto_ad_app_open_from_main");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.d8);
        setContentView(R.layout.ab);
        mViewpager = (ViewPager) findViewById(R.id.e3);
        installBtn = (RelativeLayout) findViewById(R.id.e4);
        // getExtras must not be null; startRecommendActivity always supplies these three extras.
        mRecommType = getIntent().getExtras().getInt("recomm_type");
        mFrom = getIntent().getExtras().getString("from");
        mSlotId = getIntent().getExtras().getString("slotId");
        mRecommSrv = AppState.getRecommendMode();

        intallView = (ImageView) findViewById(R.id.e6);
        intallView.setOnTouchListener(new SoloShuffleTouchListener());
        installBtn = (RelativeLayout) findViewById(R.id.e4);
        installTextView = (TextView) findViewById(R.id.e5);
        mAdapter = new AdPagerAdapter(this, showViewList);
        mViewpager.setAdapter(mAdapter);
        framePattenIndicator = (IconPageIndicator) findViewById(R.id.e7);
        framePattenIndicator.setViewPager(mViewpager, 0);
        framePattenIndicator.setOnPageSelectedListener(this);
        mLayoutContent = (RelativeLayout) findViewById(R.id.e2);
        mLayoutProgress = (RelativeLayout) findViewById(R.id.e1);

        // The content is shown at once because the pages are built from local resources.
        hideProgress();
        hasRecommend = true;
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
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Inflates one page, shows the icon instead of the media view and appends it to showViewList;
     * it does not notify the adapter itself.
     */
    private void addContent(int backgroud, int icon, int title, int desc) {
        LayoutInflater mInflater = getLayoutInflater();
        View v = mInflater.inflate(R.layout.ca, null);

        TextView ViewTitle = (TextView) v.findViewById(R.id.l8);
        TextView ViewDesc = (TextView) v.findViewById(R.id.l9);
        ImageView ViewAdIcon = (ImageView) v.findViewById(R.id.l4);
        MediaView ViewADMedia = (MediaView) v.findViewById(R.id.l5);
        ImageView ViewAdBackgroud = (ImageView) v.findViewById(R.id.l7);

        ViewAdIcon.setVisibility(View.VISIBLE);
        ViewADMedia.setVisibility(View.GONE);
        ViewAdBackgroud.setImageResource(backgroud);
        ViewTitle.setText(title);
        ViewDesc.setText(desc);
        ViewAdIcon.setImageResource(icon);
        showViewList.add(v);
    }

    private void initPager() {
        if (hasRecommend == true) {
            if (mRecommSrv == CommonUtil.TYPE_CLOSE) {
                // In TYPE_CLOSE mode both pages are added; RECOMM_TYPE_POTO_SELFIE puts the ot
                // page first, and any other type puts the os page first.
                if (mRecommType != RecommendActivity.RECOMM_TYPE_POTO_SELFIE) {
                    addContent(R.drawable.os, R.drawable.ov, R.string.e3, R.string.e4);
                    addContent(R.drawable.ot, R.drawable.ow, R.string.e5, R.string.c7);
                } else {
                    addContent(R.drawable.ot, R.drawable.ow, R.string.e5, R.string.c7);
                    addContent(R.drawable.os, R.drawable.ov, R.string.e3, R.string.e4);
                }
            } else {
                addContent(R.drawable.os, R.drawable.ov, R.string.e3, R.string.e4);
            }
        }
        installTextView.setText(R.string.ck);

        // Both the pager adapter and the indicator must be told about the new pages before any
        // page is selected.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            framePattenIndicator.notifyDataSetChanged();
        }
        page = 0;
        // Called directly so the install button gets a listener for the first page before any
        // swipe.
        onPageSelect(page);
        // With one page or none, the indicator is hidden.
        if (showViewList != null && showViewList.size() <= 1) {
            framePattenIndicator.setVisibility(View.GONE);
        } else {
            framePattenIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Starts at -1 and holds the last selected position.
     */
    private int page = -1;

    @Override
    public void onPageSelect(int position) {
        if (hasRecommend == true) {
            // Each selection replaces the click listener with one bound to the new position.
            installBtn.setOnClickListener(new RecommendInstallClickListener(this, position));
            page = position;
        }
        // The button text is reset on every selection, whatever hasRecommend is.
        installTextView.setText(R.string.ck);
    }
}
