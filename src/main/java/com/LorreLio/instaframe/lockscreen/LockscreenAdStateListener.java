/*
 * When an ad becomes ready, shows the next lock-screen native ad in mAdView, but only if none has
 * been shown yet (mShowAd) and the user is not ad-free. Exhaustion is ignored.
 */
package com.LorreLio.instaframe.lockscreen;

import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.utils.AdFreeManager;

final class LockscreenAdStateListener implements com.LorreLio.instaframe.ads.AdStateListener{

		private NewCthulhuActivity activity;

		LockscreenAdStateListener(NewCthulhuActivity activity) {
				this.activity = activity;
		}

		@Override
		public final void onAdReady() {
				if (!activity.mShowAd && !(AdFreeManager.getInstance().isAdFree())) {
						activity.mShowAd = true;
						AdManager.getLockScreenNativeAdSource().showNextAd(activity, activity.mAdView);
				}
		}

		@Override
		public final void onAdsExhausted() {
				// Nothing to do here
		}
}
