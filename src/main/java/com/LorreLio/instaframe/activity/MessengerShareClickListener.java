/*
 * On click, wraps NewSaveActivity's current saved image path in a File and passes it to
 * AppUtils.shareToMessenger. The path is read at click time.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.AppUtils;

import java.io.File;

final class MessengerShareClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  MessengerShareClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { AppUtils.shareToMessenger(this.activity, new File(this.activity.mImgPath)); }
}
