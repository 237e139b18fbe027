/*
 * Save-and-share screen that must be started through startSaveAcitivity, which parks the bitmap,
 * the source layout, a CallbackSetter and a weak parent reference in static fields before
 * launching it for a result. onCreate binds the share buttons and the home button, starts the
 * background and content fully transparent, and calls doSave. doSave hands a SaveDoneCallback to
 * the caller's CallbackSetter. doFinish closes this screen and also the parent if it is still
 * alive. onDestroy drops the static bitmap and layout references.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.dialog.FeedbackDialog;
import com.LorreLio.instaframe.utils.FileUtils;
import com.LorreLio.instaframe.utils.NoActionBarActivity;
import com.dorlelor.adsdk.mediation.PingStartNative;

import java.lang.ref.WeakReference;

public class NewSaveActivity extends NoActionBarActivity {

    public static final String EXTRAS_IMG_PATH = "imagePath";
    /**
     * Weak reference, so the static field does not keep the parent activity alive. It is cast back
     * to Activity in doFinish.
     */
    private static WeakReference mParentActivity;
    private static FrameLayout layoutFrom = null;
    /**
     * Static handoff from startSaveAcitivity, replaced on each start and cleared in onDestroy, but
     * only while the bitmap is not recycled.
     */
    static Bitmap bitmapToSave = null;
    /**
     * Set by startSaveAcitivity, and doSave registers the save callback only when this is
     * non-null.
     */
    private static CallbackSetter saveCallback = null;
    Handler mHandler;
    String mImgPath;
    RelativeLayout mLayoutAnimation;
    RelativeLayout mLayoutContent;
    public LinearLayout layoutShareInstagram;
    public LinearLayout layoutShareFacebook;
    public LinearLayout layoutShareTwitter;
    public LinearLayout layoutSharePinterest;
    public LinearLayout layoutShareLoco;
    public LinearLayout layoutShareWhatsapp;
    public LinearLayout layoutShareMessager;
    public LinearLayout layoutShareOther;
    public ImageView imgSave;
    private RelativeLayout mLayoutBackground;
    private ImageView mHome;
    /**
     * True between onStart and onStop.
     */
    private boolean isActivityRun = false;
    private ImageView mImgSaveAnimation;
    /**
     * Reset to false by doSave before the callback is registered, and startLeftAnimation needs it
     * true.
     */
    boolean mSaveDone = false;
    private boolean mLeftAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        mHandler = new Handler();
        this.mImgPath = super.getIntent().getStringExtra(NewSaveActivity.EXTRAS_IMG_PATH);
        mLayoutAnimation = (RelativeLayout) findViewById(R.id.gt);
        mLayoutContent = (RelativeLayout) findViewById(R.id.e2);
        mLayoutBackground = (RelativeLayout) findViewById(R.id.e8);
        mImgSaveAnimation = (ImageView) findViewById(R.id.gu);
        imgSave = (ImageView) findViewById(R.id.he);
        mHome = (ImageView) findViewById(R.id.d1);
        layoutShareInstagram = (LinearLayout) findViewById(R.id.hi);
        layoutShareFacebook = (LinearLayout) findViewById(R.id.hj);
        layoutShareOther = (LinearLayout) findViewById(R.id.hk);
        layoutShareTwitter = (LinearLayout) findViewById(R.id.l1);
        layoutSharePinterest = (LinearLayout) findViewById(R.id.l0);
        layoutShareWhatsapp = (LinearLayout) findViewById(R.id.ku);
        layoutShareMessager = (LinearLayout) findViewById(R.id.kz);
        layoutShareLoco = (LinearLayout) findViewById(R.id.l2);

        // Background and content start fully transparent.
        mLayoutBackground.setAlpha(0);
        mLayoutContent.setAlpha(0);
        mLayoutBackground.setAlpha(0);
        mLayoutContent.setAlpha(0);
        mLeftAnimation = false;

        mHome.setOnClickListener(new NewSaveFinishListener(this));

        doSave();
        setShareLister();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRun = false;
    }


    private void setShareLister() {
        layoutShareInstagram.setOnClickListener(new InstagramShareClickListener(this));
        layoutShareFacebook.setOnClickListener(new FacebookShareClickListener(this));
        layoutShareOther.setOnClickListener(new ShareActivityClickListener(this));
        layoutShareTwitter.setOnClickListener(new TwitterShareClickListener(this));
        layoutShareLoco.setOnClickListener(new LocoAppClickListener(this));
        layoutShareWhatsapp.setOnClickListener(new WhatsAppShareClickListener(this));
        layoutShareMessager.setOnClickListener(new MessengerShareClickListener(this));
        layoutSharePinterest.setOnClickListener(new PinterestShareClickListener(this));
    }

    private void startLeftAnimation() {
        // Runs only when mLeftAnimation and mSaveDone are both true. It then animates an int from
        // 90 to 100 over 1000 ms with accelerate-decelerate easing, sending each value to
        // ProgressAnimatorUpdateListener.
        if (!mLeftAnimation || !mSaveDone) {
            return;
        }
        this.mLeftAnimation = true;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(90, 100);
        valueAnimator.addUpdateListener(new ProgressAnimatorUpdateListener());
        valueAnimator.addListener(new EmptyAnimatorListener());
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(1000).start();
    }

    private void showRateDialog() {
        // Marks the rate key as shown, then opens the feedback dialog only when the stored rate
        // count is exactly 4, so any other count, higher ones included, shows nothing.
        FileUtils.markShown(NewSaveActivity.this, FileUtils.rateKey);
        int c = FileUtils.getCount(FileUtils.rateCountKey);
        if (c == 4) {
            FeedbackDialog.create(this).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static bitmap and layout references so the class does not hold them after this
        // screen is gone.
        if (bitmapToSave != null && !bitmapToSave.isRecycled()) {
            bitmapToSave = null;
        }
        layoutFrom = null;
        InstaFrameApp app = InstaFrameApp.getInstance();
        PingStartNative nativeAd = app.pingStartNative;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("msc", "onRestart");
    }

    /**
     * Must be used instead of a plain Intent because onCreate relies on the static fields set
     * here. The parent receives requestCode in its onActivityResult, and a null callbackSetter
     * means no save callback is registered.
     */
    public static void startSaveAcitivity(int requestCode, Activity parent, Bitmap bmp, FrameLayout layout, String path, CallbackSetter callbackSetter) {

        if (bitmapToSave != null && !bitmapToSave.isRecycled()) {
            bitmapToSave = null;
        }
        // Only the reference is stored, so the caller's bitmap must stay unrecycled while this
        // screen uses it.
        bitmapToSave = bmp;
        layoutFrom = layout;

        NewSaveActivity.saveCallback = callbackSetter;

        NewSaveActivity.mParentActivity = new WeakReference<>(parent);
        Intent intent = new Intent(parent, NewSaveActivity.class);
        intent.putExtra(EXTRAS_IMG_PATH, path);

        parent.startActivityForResult(intent, requestCode);
    }

    public void doFinish() {
        System.gc();
        finish();
        // After finishing itself, this also finishes the parent if the weak reference still holds
        // it, so both the save screen and the editor close together.
        if (NewSaveActivity.mParentActivity != null && NewSaveActivity.mParentActivity.get() != null) {
            Activity photoEidtActivity = (Activity) NewSaveActivity.mParentActivity.get();
            photoEidtActivity.finish();
        }
    }

    private void doSave() {
        // 保存编辑的图片
        if (saveCallback != null) {
            // mSaveDone is cleared before the callback is handed over, and the caller signals
            // completion through SaveDoneCallback.
            mSaveDone = false;
            saveCallback.setCallback(new SaveDoneCallback(this));
        }
    }

}
