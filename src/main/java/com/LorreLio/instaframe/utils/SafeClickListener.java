package com.LorreLio.instaframe.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming within half a second of the one before (a double
 * tap opening a screen twice). Subclasses override onSafeClick, onSingleClick or onViewClick, or
 * onClick itself to do without the check.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500L;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL)
            return;
        lastClick = now;
        onSafeClick(v);
    }

    public void onSafeClick(View v) {
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
