package com.LorreLio.instaframe.activity;

import android.view.View;

import java.io.File;

final class FileReportClickListener implements View.OnClickListener {
  private NewSaveActivity activity;
  
  FileReportClickListener(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onClick(View paramView) { com.google.android.gms.common.data.b.e(this.activity, new File(this.activity.mImgPath)); }
}
