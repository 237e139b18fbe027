package com.LorreLio.instaframe.activity;

import android.view.View;

import java.io.File;

final class FileTrashClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  FileTrashClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { com.google.android.gms.common.data.b.b(this.activity, new File(this.activity.mImgPath)); }
}
