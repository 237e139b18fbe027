/*
 * Runs on the save activity's handler once saving is done. It swaps the progress image for the
 * done image and shows the white save icon and finished text, then after one second starts the
 * share transition.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.R;

final class SaveActivityDoneRunnable implements Runnable {
    final SaveProcessCallback parent;

    SaveActivityDoneRunnable(SaveProcessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // When mHandler is null nothing runs, so the views are not touched and no transition is
        // scheduled.
        if (parent.activity.mHandler != null) {
            parent.activity.mImgProcess.setVisibility(View.GONE);
            parent.activity.mImgDone.setVisibility(View.VISIBLE);
            System.gc();
            parent.activity.mImgSaveWhite.setVisibility(View.VISIBLE);
            parent.activity.mTextSaveWhite.setText(parent.activity.getString(R.string.cq));
            parent.activity.mTextSaveWhite.setTextColor(parent.activity.getResources().getColor(R.color.aq));
            // The transition is posted on mLayoutMiddle with a 1000 ms delay, leaving the done
            // state on screen first.
            parent.activity.mLayoutMiddle.postDelayed(new ShareTransitionRunnable(this), 1000);
        }
    }
}
