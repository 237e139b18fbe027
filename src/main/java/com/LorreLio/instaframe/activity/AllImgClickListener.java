/*
 * Forwards a click to PictureActivity.onAllImgClick and passes the clicked view along unchanged.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

final class AllImgClickListener implements View.OnClickListener {
  private PictureActivity activity;
  
  AllImgClickListener(PictureActivity paramPictureActivity) { this.activity = paramPictureActivity; }
  
  @Override
  public final void onClick(View paramView) { this.activity.onAllImgClick(paramView); }
}
