/*
 * Applies a finished save to NewSaveActivity. It marks the save done, shows the static
 * bitmapToSave, hides the waiting animation and fades the content in.
 */
package com.LorreLio.instaframe.activity;

import android.animation.ObjectAnimator;
import android.view.View;

final class SaveDoneRunnable implements Runnable {
  private SaveDoneCallback owner;
  
  SaveDoneRunnable(SaveDoneCallback paramSaveDoneCallback) { this.owner = paramSaveDoneCallback; }
  
  @Override
  public final void run() {
    this.owner.activity.mSaveDone = true;
    this.owner.activity.imgSave.setImageBitmap(NewSaveActivity.bitmapToSave);
    this.owner.activity.imgSave.setVisibility(View.VISIBLE);
    this.owner.activity.mLayoutAnimation.setVisibility(View.GONE);
    // Alpha runs from 0 to 1 over 400 ms, so the content starts fully transparent.
    ObjectAnimator.ofFloat(this.owner.activity.mLayoutContent, "alpha", new float[] { 0.0F, 1.0F }).setDuration(400L).start();
  }
}
