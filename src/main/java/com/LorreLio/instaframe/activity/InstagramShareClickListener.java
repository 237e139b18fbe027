/*
 * On click, wraps NewSaveActivity's current saved image path in a File and passes it to
 * AppUtils.shareToInstagram. The path is read at click time.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

final class InstagramShareClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  InstagramShareClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { AppUtils.shareToInstagram(this.activity, new File(this.activity.mImgPath)); }
}
