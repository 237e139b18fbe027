package com.dorlelor.adsdk.listener;

import com.dorlelor.adsdk.model.VideoReward;

public interface VideoListener extends BaseListener {
    void onVideoLoaded();

    void onVideoStarted();

    void onVideoRewarded(VideoReward reward);

    void onAdClosed();
}
