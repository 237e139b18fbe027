/*
 * Reacts to banner ad state. When no ads remain, the ad container view is hidden if it exists.
 * When an ad is ready, the activity's received flag is set and the ad is logged.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.ads.AdStateListener;

final class FrameAdListener implements AdStateListener {
    private EditFrameActivity activity;

    FrameAdListener(EditFrameActivity parent) {
        activity = parent;
    }

    @Override
    public void onAdsExhausted() {
        View adView = activity.findViewById(R.id.fx);
        if (adView != null)
            adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdReady() {
        activity.mfAdReceived = true;
        Log.d("XXX", "onReceiveAd ok: " + AdManager.getHomeBannerAd().toString());
    }
}
