package com.LorreLio.instaframe.lockscreen;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.R;

/**
 * The lock screen LockscreenService opens. Unlike CthulhuActivity, where the swipe is released
 * also picks the action: the left fifth opens the dialer, the right fifth the camera.
 */
public class NewCthulhuActivity extends CthulhuActivity {

    @Override
    protected void bindViews() {
        ((FightClock) findViewById(R.id.lock_clock)).setTimeTickListener(new ClockTickListener(this));
        mGround.setOnTouchListener(new GroundTouchListener(this));
        findViewById(R.id.lock_menu).setOnClickListener(new PopupOptionClickListener(this));
        AdManager.getLockScreenNativeAdSource().setListener(new LockscreenAdStateListener(this));
        mBatteryReceiver = new BatteryReceiver(this);
    }

    @Override
    protected Animation.AnimationListener unlockListener() {
        return new SwipeEndAnimationListener(this);
    }

    @Override
    protected RecyclerView.Adapter menuAdapter() {
        return new TurnOffAdapter(this);
    }

    @Override
    protected void bindTurnOff(AlertDialog dialog, View ok, View cancel) {
        ok.setOnClickListener(new TurnOffDialogClickListener(this, dialog));
        cancel.setOnClickListener(new DismissClickListener(dialog));
    }
}
