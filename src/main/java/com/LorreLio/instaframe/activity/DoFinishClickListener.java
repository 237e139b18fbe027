/*
 * Ends the save screen through SaveActivity.doFinish, using SafeClickListener's onSingleClick in
 * place of a plain onClick.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class DoFinishClickListener extends SafeClickListener {
    private SaveActivity activity;
    DoFinishClickListener(SaveActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSingleClick(View v) {
        activity.doFinish();
    }
}
