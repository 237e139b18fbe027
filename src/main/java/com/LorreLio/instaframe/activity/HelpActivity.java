/*
 * Help pager that closes when a touch release is not handled by the pager. When opened with
 * "1stCreate" true, it ignores such releases for the first 10 seconds.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;

import com.LorreLio.instaframe.R;

public class HelpActivity extends HelperPagerViewerActivity {

    boolean m1stCreate = false;
    long mStartTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        m1stCreate = getIntent().getBooleanExtra("1stCreate", false);
        mStartTime = SystemClock.elapsedRealtime();
        findViewById(R.id.ko);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean b = super.dispatchTouchEvent(motionEvent);
        if (b) {
        } else if (!m1stCreate || SystemClock.elapsedRealtime() - mStartTime >= 10000) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                finish();
        }

        return b;
    }

}
