/*
 * Resets PictureActivity's static mOnResume to 0, then refreshes the album helper's selection
 * state with false.
 */
package com.LorreLio.instaframe.activity;

final class ResumeRunnable implements Runnable {
  private PictureActivity activity;
  
  ResumeRunnable(PictureActivity paramPictureActivity) { this.activity = paramPictureActivity; }
  
  @Override
  public final void run() {
    PictureActivity.mOnResume = 0;
    this.activity.mAlbumUIHelper.notifySelectionChanged(false);
  }
}
