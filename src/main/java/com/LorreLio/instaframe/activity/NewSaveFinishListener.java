/*
 * Routes a click on its view to NewSaveActivity.doFinish. SafeClickListener's click handling calls
 * onViewClick, so this class only overrides that hook.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class NewSaveFinishListener extends SafeClickListener {
  private NewSaveActivity activity;
  
  NewSaveFinishListener(NewSaveActivity paramNewSaveActivity) {
    super();
    this.activity = paramNewSaveActivity;
  }
  
  @Override
  public final void onViewClick(View paramView) { this.activity.doFinish(); }
}
