/*
 * Records a click on a recommended app's install button. It sends a statistic for the activity's
 * slot id and then logs an analytics event named after where the user came from.
 */
package com.LorreLio.instaframe.activity;

import android.view.View;

import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.SafeClickListener;

final class RecommendInstallClickListener extends SafeClickListener {

    private RecommendActivity activity;
    private int position;

    RecommendInstallClickListener(RecommendActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        //安装点击位置统计
        if (activity.mRecommType == CommonUtil.TYPE_CLOSE) {
            // Only reached when mRecommType equals CommonUtil.TYPE_CLOSE; then it is checked
            // against the recommend types and the item position picks the branch that sends the
            // statistic.
            if (activity.mRecommType == RecommendActivity.RECOMM_TYPE_POTO_SELFIE) {
                if (position == 0) {
                    CommonUtil.sendStatistic(activity, activity.mSlotId);
                } else if (position == 1) {
                    CommonUtil.sendStatistic(activity, activity.mSlotId);
                }
            } else if (activity.mRecommType == RecommendActivity.RECOMM_TYPE_POTO) {
                if (position == 1) {
                    CommonUtil.sendStatistic(activity, activity.mSlotId);
                } else if (position == 0) {
                    CommonUtil.sendStatistic(activity, activity.mSlotId);
                }
            }
        } else {
            // For any other type the statistic is sent whatever the position.
            CommonUtil.sendStatistic(activity, activity.mSlotId);
        }
        // mFrom must not be null, since equals is called on it; any value other than "border" or
        // "filter" logs the main-screen event.
        if (activity.mFrom.equals("border")) {
            AnalyticEvent.logEvent(activity.getApplicationContext(), "poto_ad_install_button_click_with_border");
        } else if (activity.mFrom.equals("filter")) {
            AnalyticEvent.logEvent(activity.getApplicationContext(), "poto_ad_install_button_click_with_filter");
        } else {
            AnalyticEvent.logEvent(activity.getApplicationContext(), "poto_ad_install_button_click_with_main");
        }
    }
}
