/*
 * Shows the home native ad full screen, or finishes right away when no ad has loaded. showAd picks
 * an ad entry, recolours its title, description and subtitle, and schedules the progress animation
 * one second later. It then places the ad view in the container and watches that container's
 * layout changes. Listener classes handle the close and confirm buttons.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdEntry;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.widget.loadingbar.CircularProgressView;

public class FullScreenAdsActivity extends BaseActivity {

    RelativeLayout adRelativeLayout;

    View mRemoveAdsButton;

    Thread updateThread;
    CircularProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);

        adRelativeLayout = (RelativeLayout) $View(R.id.gc);

        if(AdManager.getHomeNativeAdSource().hasLoadedAd()){
            showAd();
        }else{
            // finish() does not end onCreate, so the button wiring below still runs.
            finish();
        }

        TextView textView = (TextView) findViewById(R.id.ge);
        textView.setOnClickListener(new FinishClickListener(this));

        mRemoveAdsButton = findViewById(R.id.gd);
        mRemoveAdsButton.setOnClickListener(new ConfirmResultClickListener(this));
    }

    private void showAd() {
        Log.e("msc", "showAd");
        AdEntry builtAd = AdManager.getHomeNativeAdSource().pickAd(this);
        com.zeus.ads.report.AdViewHolder mViewHolder = builtAd.zeusAd;
        // An entry without a view holder returns before progressView is set, so no animation is
        // scheduled.
        if (mViewHolder == null) {
            return;
        }
        mViewHolder.getTitleView().setTextColor(getResources().getColor(R.color.d7));
        mViewHolder.getDescriptionView().setTextColor(getResources().getColor(R.color.an));
        mViewHolder.getSubtitleView().setTextColor(getResources().getColor(R.color.d5));
        progressView = mViewHolder.getProgressView();

        startAnimationThreadStuff(1000);

        AdManager.getHomeNativeAdSource().showAdView(this, builtAd, adRelativeLayout);

        adRelativeLayout.addOnLayoutChangeListener(new AdContainerLayoutListener(this));
    }

    private void startAnimationThreadStuff(long delay) {
        // A running update thread is interrupted before a new start is scheduled. The Handler
        // posts to the looper of the calling thread, here the UI thread.
        if (updateThread != null && updateThread.isAlive()) {
            updateThread.interrupt();
        }
        final Handler uiHandler = new Handler();
        uiHandler.postDelayed(new ProgressStartRunnable(this, uiHandler), delay);
    }
}
