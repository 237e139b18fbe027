package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.NoActionBarActivity;

/**
 * A one-time notice shown over the home screen. A tap outside the panel closes it, a tap on the
 * panel says so, and it closes by itself after five seconds (AutoFinishThread).
 */
public class ShowMsgActivity extends NoActionBarActivity implements View.OnClickListener {
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_msg);
        findViewById(R.id.scr_msg_root).setOnClickListener(this);
        findViewById(R.id.scr_msg_panel).setOnClickListener(new OutsideClickToast(this));
        startTime = System.currentTimeMillis();
        new AutoFinishThread(this).start();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
