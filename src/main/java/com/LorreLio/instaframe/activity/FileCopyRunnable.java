/*
 * Registers a file with CommonUtil.scanMediaFile and waits one second. It then asks
 * PictureActivity's album helper to refresh its selection state with true.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;

import com.LorreLio.instaframe.utils.CommonUtil;

import java.io.File;

final class FileCopyRunnable implements Runnable {
  private PictureActivity activity;
  
  private File file;
  
  FileCopyRunnable(PictureActivity paramPictureActivity, File paramFile) {
    this.activity = paramPictureActivity;
    this.file = paramFile;
  }
  
  @Override
  public final void run() {
    Log.e("msc", "==========1");
    CommonUtil.scanMediaFile(this.activity, this.file);
    Log.e("msc", "==========2");
    try {
      // The sleep blocks whichever thread runs this. An interrupt only prints the trace, and the
      // refresh below still runs.
      Thread.sleep(1000L);
    } catch (InterruptedException interruptedException) {
      interruptedException.printStackTrace();
    } 
    Log.e("msc", "==========3");
    this.activity.mAlbumUIHelper.notifySelectionChanged(true);
    Log.e("msc", "==========4");
  }
}
