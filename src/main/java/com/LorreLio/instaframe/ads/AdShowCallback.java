/*
 * Carries engine load events back to the animation listener's activity, so an ad is shown once an
 * entry finishes loading.
 */
package com.LorreLio.instaframe.ads;

final class AdShowCallback implements AdStateListener {
        AdAnimationEndListener animListener;

        AdShowCallback(AdAnimationEndListener l) {
            animListener = l;
        }

        @Override
        public final void onAdReady() {
            // Cleared first so that entries finishing later trigger no second show; the ad is
            // shown only while the activity's mAnimationEnd is false.
            animListener.activity.getAdEngine().setListener(null);
            if (!animListener.activity.mAnimationEnd) {
                animListener.activity.showAd();
            }
        }

        /**
         * A failure does nothing, and the callback stays registered to wait for another entry.
         */
        @Override
        public final void onAdsExhausted() {
        }
    }
