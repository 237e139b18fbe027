/*
 * Home button handler set up by ShareTransitionRunnable; it calls doFinish on the save activity
 * reached through the runnable's parent chain.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class HomeClickListener extends SafeClickListener {
    private ShareTransitionRunnable parent;
    HomeClickListener(ShareTransitionRunnable parent){
        this.parent=parent;
    }
    @Override
    public void onSingleClick(View v) {
        parent.parent.parent.activity.doFinish();
    }
}
