/*
 * On click, asks CommonUtil.openMarket to open the store page for the package named in the call,
 * with "save" as the source tag.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.CommonUtil;

final class LocoAppClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  LocoAppClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { CommonUtil.openMarket(this.activity, "com.lorrelio.loco", "save"); }
}
