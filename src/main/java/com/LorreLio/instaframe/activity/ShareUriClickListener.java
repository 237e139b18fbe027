package com.LorreLio.instaframe.activity;

import android.view.View;

final class ShareUriClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  ShareUriClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { com.google.android.gms.common.data.b.a(this.activity, this.activity.mImgPath); }
}
