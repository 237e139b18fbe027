/*
 * Opens RecommendActivity from one of MainActivity's recommendation images. It passes a slot name
 * taken from the clicked view's id along with the image's extra data. It then logs the same
 * analytics event for every slot.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.SafeClickListener;
import com.seldezo.extendlibrary.widget.ExtendImage;

final class RecommendClickListener extends SafeClickListener {
  private MainActivity activity;
  
  RecommendClickListener(MainActivity paramMainActivity) {
    super();
    this.activity = paramMainActivity;
  }
  
  @Override
  public final void onViewClick(View paramView) {
    String str1;
    switch (paramView.getId()) {
      // Unknown ids fall back to "main1", the same name as R.id.gp.
      default:
        str1 = "main1";
        break;
      case R.id.gp:
        str1 = "main1";
        break;
      case R.id.gq:
        str1 = "main2";
        break;
      case R.id.gr:
        str1 = "main3";
        break;
    } 
    // The clicked view must be an ExtendImage, or this cast throws ClassCastException.
    String str2 = ((ExtendImage)paramView).getExtraData();
    // Only the "main2" slot can open the selfie recommendation type, and only when
    // AppState.getRecommendMode() differs from CommonUtil.TYPE_OPEN.
    if (str1.equals("main2") && AppState.getRecommendMode() != CommonUtil.TYPE_OPEN) {
      RecommendActivity.startRecommendActivity(this.activity, RecommendActivity.RECOMM_TYPE_POTO_SELFIE, str1, str2);
    } else {
      RecommendActivity.startRecommendActivity(this.activity, RecommendActivity.RECOMM_TYPE_POTO, str1, str2);
    } 
    AnalyticEvent.logEvent(this.activity, "poto_ad_main_click_1");
  }
}
