/*
 * Starts ShareActivityEx2 with the current saved image path under the "image_path" extra. The
 * receiving activity must read it by that same key.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.view.View;

final class ShareActivityClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  ShareActivityClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) {
    Intent intent = new Intent(this.activity, ShareActivityEx2.class);
    intent.putExtra("image_path", this.activity.mImgPath);
    this.activity.startActivity(intent);
  }
}
