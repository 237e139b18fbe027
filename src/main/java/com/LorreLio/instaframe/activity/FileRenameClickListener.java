package com.LorreLio.instaframe.activity;

import android.view.View;

import java.io.File;

final class FileRenameClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  FileRenameClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { com.google.android.gms.common.data.b.c(this.activity, new File(this.activity.mImgPath)); }
}
