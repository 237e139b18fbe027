/*
 * When saving is ready, posts SaveDoneRunnable to the activity's handler. If there is no handler,
 * the completion step is skipped.
 */
package com.LorreLio.instaframe.activity;

final class SaveDoneCallback implements SaveCallback {
  final NewSaveActivity activity;
  
  SaveDoneCallback(NewSaveActivity paramNewSaveActivity) { this.activity = paramNewSaveActivity; }
  
  @Override
  public final void onSaveReady() {
    if (this.activity.mHandler != null)
      this.activity.mHandler.post(new SaveDoneRunnable(this)); 
  }
}
