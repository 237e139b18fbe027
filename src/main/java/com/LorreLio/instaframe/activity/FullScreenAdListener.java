/*
 * Opens the full-screen ad activity as soon as the home native ad source reports that an ad is
 * ready; running out of ads does nothing.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;

import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.ads.AdStateListener;

final class FullScreenAdListener implements AdStateListener {
  private MainTabActivity activity;
  
  FullScreenAdListener(MainTabActivity paramMainTabActivity) { this.activity = paramMainTabActivity; }
  
  @Override
  public final void onAdReady() {
    // The listener is detached first, so a later ready event does not start the ad screen again.
    AdManager.getHomeNativeAdSource().setListener((AdStateListener)null);
    // MainTabActivity's result handling must check for this same request code.
    this.activity.startActivityForResult(new Intent(this.activity, FullScreenAdsActivity.class), 10000001);
  }
  
  @Override
  public final void onAdsExhausted() {}
}
