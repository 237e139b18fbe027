/*
 * On click, hands NewSaveActivity's saved image path to AppUtils.shareToFacebook as a plain
 * string. The path is read at click time, not at construction.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

final class FacebookShareClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  FacebookShareClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { AppUtils.shareToFacebook(this.activity, this.activity.mImgPath); }
}
