/*
 * When the activity's animation ends, shows an ad at once if the engine already holds a loaded
 * one. Otherwise it registers an AdShowCallback and starts loading, so the first entry that
 * becomes ready triggers showAd.
 */
package com.LorreLio.instaframe.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AdAnimationEndListener extends AnimatorListenerAdapter {
    final AdProgressActivity activity;

    AdAnimationEndListener(AdProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (AdProgressActivity.closeCallback != null) {
            AdCloseCallback callback = AdProgressActivity.closeCallback;
        }
        boolean hasLoadedAd = activity.getAdEngine().hasLoadedAd();
        if (!hasLoadedAd) {
            activity.getAdEngine().setListener(new AdShowCallback(this));
            activity.getAdEngine().loadAds(activity.mContext); // 继续加载广告
        } else {
            // Posted on the content layout with a 300 ms delay, so ShowAdRunnable calls showAd on
            // the UI thread.
            activity.mLayoutContent.postDelayed(new ShowAdRunnable(this), 300);
        }
    }
}
