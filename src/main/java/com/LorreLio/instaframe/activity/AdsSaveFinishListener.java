/*
 * Routes a click on its view to AdsSaveActivity.doFinish. SafeClickListener's click handling calls
 * onViewClick, so this class only overrides that hook.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.SafeClickListener;

final class AdsSaveFinishListener extends SafeClickListener {
  private AdsSaveActivity activity;
  
  AdsSaveFinishListener(AdsSaveActivity paramAdsSaveActivity) {
    super();
    this.activity = paramAdsSaveActivity;
  }
  
  @Override
  public final void onViewClick(View paramView) { this.activity.doFinish(); }
}
