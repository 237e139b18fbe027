/*
 * Toggles PictureActivity's sliding menu when run, which lets the toggle be posted and carried out
 * later.
 */
package com.LorreLio.instaframe.activity;

final class SlidingMenuRunnable implements Runnable {
  private PictureActivity activity;
  
  SlidingMenuRunnable(PictureActivity paramPictureActivity) { this.activity = paramPictureActivity; }
  
  @Override
  public final void run() { this.activity.slidingMenuInitialiser.getSlidingMenu().toggle(); }
}
