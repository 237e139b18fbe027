/*
 * Posted by AdAnimationEndListener with a 300 ms delay; when it runs, it asks the listener's
 * activity to show an ad.
 */
package com.LorreLio.instaframe.ads;

final class ShowAdRunnable implements Runnable {
            AdAnimationEndListener animListener;

            ShowAdRunnable(AdAnimationEndListener l) {
                animListener = l;
            }

            @Override
            public final void run() {
                animListener.activity.showAd();
            }
        }
