/*
 * Shows a full-screen progress screen with a native ad while other code reports progress through
 * the static updateProgress. The percentage lives in a static field guarded by the class lock, and
 * every update posts an EventBus event that progressChanged handles while the activity is
 * registered between onStart and onStop. On first window focus the background and content fade in
 * over 300 ms; showAd, which runs at most once, places the next ad from the shared native ad
 * source and schedules ProgressStarter. The screen switches between progress, retry and saved
 * states, which decide the visible layouts and whether touches are accepted.
 */
package com.LorreLio.instaframe.ads;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.LorreLio.instaframe.widget.loadingbar.CircularProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdProgressActivity extends NoActionBarActivity {
    /**
     * Intent extra key for the screen type, read in onCreate with TYPE_RES as the default.
     */
    public static final String TYPE                   = "eetype";
    public static final int    TYPE_RES               = 0x0c;
    public static final int    TYPE_POST              = 0x0d;
    RelativeLayout             mLayoutAd;
    RelativeLayout             mLayoutContent;
    boolean                    mAnimationEnd          = false;


    CircularProgressView progressView;
    /**
     * Static so updateProgress can write it without an instance; each start helper and onCreate
     * reset it to 0.
     */
    private static int progress  = 0;
    private boolean    mCanTouch = true;
    private boolean bFirstIn = true;
    RelativeLayout mLayoutAdPre;
    Context mContext;
    private ImageView mImgClose;
    private RelativeLayout mCloseLayout;
    Thread updateThread;
    protected TextView mTxtProgress;
    protected TextView mTxtLoading;
    protected TextView mTxtDone;
    protected ProgressBar mProgressBar;
    protected View mRetryLayout;
    private View mLoadingLayout;
    private RelativeLayout mLayoutBackground;
    private View mDoneLayout;
    private ImageView mImgDone;
    private int  mType = TYPE_RES;

    public static final String KEY_TEXT_LOADING ="text_loading";
    public static final String KEY_TEXT_COMPLETE = "text_complete";

    public boolean isCanTouch() {
        return mCanTouch;
    }

    protected void setLoadingLayoutVisible(boolean visible) {
        mLoadingLayout.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * Each state setter sets the retry, loading, done and close layouts together, so exactly one
     * of the retry, loading and done layouts is visible, and mCanTouch is false only while
     * progress is shown.
     */
    protected void showRetry() {
        mCanTouch = true;
        mRetryLayout.setVisibility(View.VISIBLE);
        mDoneLayout.setVisibility(View.GONE);
        setLoadingLayoutVisible(false);
        mCloseLayout.setVisibility(View.VISIBLE);
    }
    protected void showSaved() {
        mCanTouch = true;
        mRetryLayout.setVisibility(View.GONE);
        setLoadingLayoutVisible(false);
        mDoneLayout.setVisibility(View.VISIBLE);

        mCloseLayout.setVisibility(View.VISIBLE);
    }
    protected void showProgress() {
        mCanTouch = false;
        mRetryLayout.setVisibility(View.GONE);
        setLoadingLayoutVisible(true);
        mDoneLayout.setVisibility(View.GONE);
        mCloseLayout.setVisibility(View.GONE);
    }
    /**
     * Static callback set by the start helpers and cleared in onDestroy; setting it again replaces
     * any earlier one.
     */
    public static AdCloseCallback closeCallback = null;

    public static void startAdProgressActivity(Activity context, AdCloseCallback closeCB) {
        closeCallback = closeCB;
        progress = 0;
        Intent intent = new Intent(context, AdProgressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reuses the caller's intent when one is given, so extras such as KEY_TEXT_LOADING and
     * KEY_TEXT_COMPLETE carry over. It retargets the intent at this activity and, with
     * FLAG_ACTIVITY_SINGLE_TOP, delivers it to an instance already on top instead of creating
     * another.
     */
    public static void startAdProgressActivity(int type, Activity context, Intent intent, AdCloseCallback closeCB) {
        closeCallback = closeCB;
        progress = 0;
        if (intent == null) {
            intent = new Intent(context, AdProgressActivity.class);
        }
        else {
            intent.setClass(context, AdProgressActivity.class);
        }
        
        intent.putExtra(TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        context.startActivity(intent);
    }
    protected void findView() {
        mLayoutAd = (RelativeLayout) findViewById(R.id.eb);
        mLayoutContent = (RelativeLayout) findViewById(R.id.e2);
        mLayoutBackground = (RelativeLayout) findViewById(R.id.e8);
        mLayoutAdPre = (RelativeLayout) findViewById(R.id.e9);
        mCloseLayout = (RelativeLayout) findViewById(R.id.e_);

        mTxtProgress = (TextView) findViewById(R.id.eh);
        mImgClose = (ImageView) findViewById(R.id.ea);
        mProgressBar = (ProgressBar) findViewById(R.id.ei);

        mLoadingLayout = $View(R.id.e1);
        mDoneLayout = $View(R.id.ed);
        mRetryLayout = $View(R.id.ej);

        mTxtDone = (TextView)$View(R.id.ef);
        mTxtLoading = (TextView)$View(R.id.eg);

        mImgDone = (ImageView)$View(R.id.ee);
        progressView = (CircularProgressView) $View(R.id.i8);
    }
    /**
     * Stores the value and posts an AdUtils event. Since progressChanged uses the default thread
     * mode, it runs on the thread that called this. A value below 0 switches the screen to its end
     * message, and 100 shows the saved state.
     */
    public static synchronized void updateProgress(int percent) {
       
        progress = percent;
        EventBus.getDefault().post(new AdUtils());
    }
    public static synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Called directly once, so progress posted while the activity was not registered is shown
        // as soon as it starts.
        progressChanged(new AdUtils());
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        bFirstIn = true;
        setContentView(R.layout.ac);
        findView();
        mType = getIntent().getIntExtra(TYPE, TYPE_RES);
        mAnimationEnd = false;
        // Both start transparent so the fade-in in onWindowFocusChanged begins from nothing.
        mLayoutBackground.setAlpha(0);
        mLayoutContent.setAlpha(0);
        progress = 0;
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        mTxtProgress.setText("0%");

        mImgClose.setOnClickListener(new ActivityCloseClickListener(this));
        showProgress();

        // Optional texts from the intent replace the layout defaults only when non-empty.
        if (null != getIntent())
        {
            if(!TextUtils.isEmpty(getIntent().getStringExtra(KEY_TEXT_LOADING)))
            {
                mTxtLoading.setText(getIntent().getStringExtra(KEY_TEXT_LOADING));
            }

            if(!TextUtils.isEmpty(getIntent().getStringExtra(KEY_TEXT_COMPLETE)))
            {
                mTxtDone.setText(getIntent().getStringExtra(KEY_TEXT_COMPLETE));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the activity from the shared native ad source so it is not called back after
        // destruction.
        getAdEngine().setListener(null);
        if (null!=closeCallback) {
            closeCallback = null;
        }
    }
	
    protected NativeAdManager getAdEngine() {
        return AdManager.getSaveNativeAdSource();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // bFirstIn limits the fade-in to the first time the window gains focus for this instance.
        if(hasFocus && bFirstIn)
        {
            bFirstIn = false;
            ObjectAnimator.ofFloat(mLayoutBackground, "alpha", 0, 1).setDuration(300).start();
            ObjectAnimator ao = ObjectAnimator.ofFloat(mLayoutContent, "alpha", 0, 1);
            ao.addListener(new AdAnimationEndListener(this));

            ao.setDuration(300).start();
        }
    }
    private void startAnimationThreadStuff(long delayMillis) {
        // Interrupts a still-running update thread, then schedules ProgressStarter after the given
        // delay on a Handler bound to the calling thread's looper.
        if (updateThread != null && updateThread.isAlive())
            updateThread.interrupt();

        final Handler handler = new Handler();
        handler.postDelayed(new ProgressStarter(this, handler), delayMillis);
    }
    public void showAd() {
        // mAnimationEnd makes this run at most once per instance, so only one ad is requested and
        // one starter scheduled.
        if(!mAnimationEnd)
        {
            mAnimationEnd = true;
            final View adView = getAdEngine().showNextAd(this, mLayoutAdPre);
            startAnimationThreadStuff(1000);
            mLayoutAdPre.addOnLayoutChangeListener(new AdLayoutChangeListener(this, adView));
        }
    }
    @Subscribe
    public void progressChanged(AdUtils event) {
        if(null == mProgressBar ||
                null == mTxtProgress ||
                null == mCloseLayout) {
            return;
        }
        int pr = getProgress();
        // A negative value is shown as a final message, e.g. -1: loading is hidden, the done
        // layout is shown without its image and with a string resource as text, and touch and
        // close are enabled.
        if(pr < 0) {
            mCanTouch = true;
            mLoadingLayout.setVisibility(View.INVISIBLE);
            mImgDone.setVisibility(View.GONE);
            
                mTxtDone.setText(R.string.gg);
            
            mDoneLayout.setVisibility(View.VISIBLE);
            mCloseLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Values 0 to 99 only move the bar and label, e.g. 42 shows "42%"; exactly 100 also
        // switches to the saved state.
        mProgressBar.setProgress(pr);
        mTxtProgress.setText(pr+"%");
        if(pr == 100) {
            showSaved();
        }
    }
}
