/*
 * Logs a Flurry event on every touch of the attached view, and returns false so the view still
 * handles the touch itself.
 */
package com.LorreLio.instaframe.activity;

import android.view.MotionEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class AdShowInstallTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FlurryAgent.logEvent("ClickSoloShuffleInstall");
        return false;
    }
}
