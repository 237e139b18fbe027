/*
 * Reacts to the result of the gift ad load. Failures and successes are both logged and reported as
 * analytics events tagged "gift". A successful list is also stored app-wide and announced on
 * EventBus.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.util.Log;

import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.constants.ExtrasHolderB;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.dorlelor.adsdk.listener.MultipleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class GiftAdListener implements MultipleListener {
  private MainTabActivity activity;
  
  GiftAdListener(MainTabActivity paramMainTabActivity) { this.activity = paramMainTabActivity; }
  
  @Override
  public final void onAdClicked() {}
  
  @Override
  public final void onAdError(String paramString) {
    Log.e(getClass().getName(), "Load AD Error:" + paramString);
    Bundle bundle = new Bundle();
    bundle.putString("adName", "gift");
    AnalyticEvent.logEvent(this.activity, "ps_gift_loadfail", bundle);
  }
  
  @Override
  public final void onAdLoaded(List paramList) {
    // paramList must not be null, since its size is read before anything else.
    Log.e(getClass().getName(), "Load AD Success: " + paramList.size());
    Bundle bundle = new Bundle();
    bundle.putString("adName", "gift");
    AnalyticEvent.logEvent(this.activity, "ps_gift_loaded", bundle);
    // AppConfig.itemList is a shared static field, so the latest loaded list replaces any earlier
    // one.
    AppConfig.itemList = paramList;
    // The ad tab is added only when exactly three tabs exist; any other count skips it.
    if (this.activity.tabCount == 3)
      this.activity.addAdTab(); 
    // Posted last, so subscribers find AppConfig.itemList already set.
    EventBus.getDefault().post(new ExtrasHolderB());
  }
}
