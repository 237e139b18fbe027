/*
 * Shows a dialog-like card as an activity. Taps on the outer view, the card, the close view and
 * the action button each go to their own listener, and the card's listener keeps taps on it from
 * reaching the outer view.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.view.View;

import com.LorreLio.instaframe.R;

public class ChargeMonitorDialog extends BaseActivity {

    private String BATTERY_SCREEN_STATE = "battery_screen_state";

    private View mOuterView;
    private View mCardView;
    private View mCloseView;
    private View mBtnView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl);
        mOuterView = $View(R.id.jd);
        mCardView = $View(R.id.je);
        mCloseView = $View(R.id.jg);
        mBtnView = $View(R.id.jh);
        afterViewFound();
    }

    /**
     * Must run after setContentView and the lookups in onCreate, otherwise the view fields are
     * still null.
     */
    protected void afterViewFound() {
        mOuterView.setOnClickListener(new FinishDialogClickListener(this));
        mCardView.setOnClickListener(new EmptyViewClickListener());
        mCloseView.setOnClickListener(new CloseDialogClickListener(this));
        mBtnView.setOnClickListener(new EnableLockScreenClickListener(this));
    }

}
