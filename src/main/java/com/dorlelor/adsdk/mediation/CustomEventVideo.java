/*
 * Defines the contract for a rewarded-video adapter. loadVideo fetches an ad and reports success
 * or failure to the nested listener, and isVideoAvailable tells whether one can be shown. The
 * listener then follows the shown ad through opened, started, clicked, rewarded and closed, and
 * destroy handles teardown.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;

import com.dorlelor.adsdk.model.VideoReward;

import java.util.Map;

public abstract class CustomEventVideo {
    public abstract void show();

    public abstract void loadVideo(Context context, Map<String, Object> map, final CustomEventVideoListener customEventVideoListener);

    public abstract boolean isVideoAvailable();

    public abstract void destroy();

    public interface CustomEventVideoListener {
        void onVideoAdLoaded();

        void onVideoAdFailed(String errorMsg);

        void onVideoAdOpened();

        void onVideoStarted();

        void onVideoAdClosed();

        void onVideoAdClicked();

        void onVideoRewarded(VideoReward videoReward);
    }
}
