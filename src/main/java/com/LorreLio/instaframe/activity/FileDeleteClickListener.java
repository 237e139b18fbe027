package com.LorreLio.instaframe.activity;

import android.view.View;

import java.io.File;

final class FileDeleteClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  FileDeleteClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { com.google.android.gms.common.data.b.d(this.activity, new File(this.activity.mImgPath)); }
}
