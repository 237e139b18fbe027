package com.dorlelor.adsdk.mediation;

import android.content.Context;

import com.dorlelor.adsdk.adapter.AdVideo;
import com.dorlelor.adsdk.innermodel.AdPlacementConfig;
import com.dorlelor.adsdk.listener.VideoListener;
import com.dorlelor.adsdk.model.VideoReward;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads a rewarded video for PingStartVideo from the first platform that has one; "pingstart"
 * uses the SDK's own AdVideo.
 */
public class VideoAdapter extends PlatformChain {
    private final VideoListener listener;

    public VideoAdapter(Context context, List<String> platforms, Map<String, AdPlacementConfig> configs,
                        JSONObject slotConfig, VideoListener listener) {
        super(context, platforms, configs, slotConfig);
        this.listener = listener;
    }

    public void loadVideo() {
        start();
    }

    @Override
    void load(String platform, Map params) {
        if (adapter == null && OWN_PLATFORM.equals(platform)) {
            adapter = new AdVideo();
        }
        final CustomEventVideo video = (CustomEventVideo) adapter;
        video.loadVideo(context, params, new CustomEventVideo.CustomEventVideoListener() {
            @Override
            public void onVideoAdLoaded() {
                if (isCurrent(video)) {
                    loaded();
                    if (listener != null) {
                        listener.onVideoLoaded();
                    }
                }
            }

            @Override
            public void onVideoAdFailed(String errorMsg) {
                failed(video, errorMsg);
            }

            @Override
            public void onVideoAdOpened() {
            }

            @Override
            public void onVideoStarted() {
                if (listener != null) {
                    listener.onVideoStarted();
                }
            }

            @Override
            public void onVideoAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onVideoAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoRewarded(VideoReward videoReward) {
                if (listener != null) {
                    listener.onVideoRewarded(videoReward);
                }
            }
        });
    }

    @Override
    void onAllFailed(String errorMsg) {
        onAdError(errorMsg);
    }

    public void onAdError(String errorMsg) {
        if (listener != null) {
            listener.onAdError(errorMsg);
        }
    }

    public void show() {
        if (adapter instanceof CustomEventVideo) {
            ((CustomEventVideo) adapter).show();
        }
    }

    public boolean isVideoAvailable() {
        return adapter instanceof CustomEventVideo && ((CustomEventVideo) adapter).isVideoAvailable();
    }

    /**
     * Drops the current video; the next loadVideo starts over.
     */
    public void reLoadVideo() {
        destroy();
    }

    public void destroy() {
        stop();
        if (adapter instanceof CustomEventVideo) {
            ((CustomEventVideo) adapter).destroy();
        }
        adapter = null;
    }
}
