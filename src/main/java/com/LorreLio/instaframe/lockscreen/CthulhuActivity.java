package com.LorreLio.instaframe.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.activity.BaseActivity;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.AppUtils;

/**
 * Charging lock screen shown over the keyguard: clock and date, the charge as a wave and in
 * percent, a native ad, camera and dialer buttons, an options menu whose "Turn off" disables the
 * feature, and a swipe up from the lower half of the screen that unlocks.
 */
public class CthulhuActivity extends BaseActivity {
    /** A swipe starts only from a touch at or below this y. */
    public float LOCK_OPEN_OFFSET_VALUE;
    View mGround;
    TextView mAmpmView;
    TextView mDateView;
    TextView mBatteryView;
    RelativeLayout mAdView;
    PopupWindow mPopupWindow;
    boolean mShowAd = false;
    float mTouchX;
    BroadcastReceiver mBatteryReceiver;
    private WaveAnimationController mWave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lock_screen);
        LOCK_OPEN_OFFSET_VALUE = AppUtils.getScreenHeight() / 2f;
        mGround = findViewById(R.id.lock_ground);
        mAmpmView = (TextView) findViewById(R.id.lock_ampm);
        mDateView = (TextView) findViewById(R.id.lock_date);
        mBatteryView = (TextView) findViewById(R.id.lock_battery);
        mAdView = (RelativeLayout) findViewById(R.id.lock_ad);
        mWave = new WaveAnimationController((WaveView) findViewById(R.id.lock_wave));
        mWave.show();
        findViewById(R.id.lock_camera).setOnClickListener(new CameraButtonListener(this));
        findViewById(R.id.lock_dialer).setOnClickListener(new DialerButtonListener(this));
        bindViews();
        if (!AdFreeManager.getInstance().isAdFree())
            AdManager.getLockScreenNativeAdSource().loadAds(this);
        registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The listeners of this screen; NewCthulhuActivity binds its own. */
    protected void bindViews() {
        ((FightClock) findViewById(R.id.lock_clock)).setTimeTickListener(new ClockLabelUpdater(this));
        mGround.setOnTouchListener(new LockTouchListener(this));
        findViewById(R.id.lock_menu).setOnClickListener(new PopupOptionListener(this));
        AdManager.getLockScreenNativeAdSource().setListener(new AdCallback(this));
        mBatteryReceiver = new CthulhuBatteryReceiver(this);
    }

    void updateBattery(int level, int scale, boolean charging) {
        int percent = level * 100 / scale;
        mBatteryView.setText(getString(charging ? R.string.lock_charging : R.string.lock_battery, percent));
        mWave.animateWaterLevel(percent / 100f);
    }

    /** On release: dragged up by more than a quarter screen it slides away and unlocks, else it snaps back. */
    void optimizeForground(float groundY) {
        if (-groundY < AppUtils.getScreenHeight() / 4f) {
            mGround.setY(0f);
            return;
        }
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -AppUtils.getScreenHeight() - groundY);
        slide.setDuration(300);
        slide.setAnimationListener(unlockListener());
        mGround.startAnimation(slide);
    }

    protected Animation.AnimationListener unlockListener() {
        return new GroundResetAnimationListener(this);
    }

    void popupOption() {
        RecyclerView list = (RecyclerView) getLayoutInflater().inflate(R.layout.lock_popup, null);
        list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        list.setAdapter(menuAdapter());
        mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(findViewById(R.id.lock_menu));
    }

    protected RecyclerView.Adapter menuAdapter() {
        return new LockMenuAdapter(this);
    }

    /** Asks before turning the lock screen off. */
    void alterTurnOff() {
        View view = getLayoutInflater().inflate(R.layout.lock_turn_off, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        bindTurnOff(dialog, view.findViewById(R.id.lock_turn_off_ok), view.findViewById(R.id.lock_turn_off_cancel));
        dialog.show();
    }

    protected void bindTurnOff(AlertDialog dialog, View ok, View cancel) {
        ok.setOnClickListener(new DisableLockListener(this, dialog));
        cancel.setOnClickListener(new DismissButtonListener(dialog));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBatteryReceiver);
        mWave.stop();
        super.onDestroy();
    }
}
