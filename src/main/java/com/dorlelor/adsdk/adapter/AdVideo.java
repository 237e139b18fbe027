/*
 * Connects the SDK's VideoManager to the mediation CustomEventVideo contract. loadVideo checks the
 * context and the server extras, builds a VideoManager from four extras, registers this object as
 * its VideoListener, and starts loading. Each VideoManager callback is passed to the mediation
 * listener saved at load time, behind a null check, so a callback that arrives before loadVideo
 * does nothing. show and destroy do nothing, and isVideoAvailable returns false, until a load has
 * created the manager.
 */
package com.dorlelor.adsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorlelor.adsdk.listener.VideoListener;
import com.dorlelor.adsdk.manager.VideoManager;
import com.dorlelor.adsdk.mediation.CustomEventVideo;
import com.dorlelor.adsdk.mediation.CustomEventVideo.CustomEventVideoListener;
import com.dorlelor.adsdk.model.VideoReward;

import java.util.Map;

public class AdVideo extends CustomEventVideo implements VideoListener {

    private VideoManager videoManager;
    private static final String PUBLISHER_ID_KEY = "publisher_id";
    private static final String SLOT_ID_KEY = "slot_id";
    private static final String DATA = "data";
    private static final String VIDEO_CONFIG_KEY = "video_config";
    /**
     * Reassigned on every loadVideo call and null before the first one; all forwarding callbacks
     * depend on it.
     */
    private CustomEventVideoListener listener;

    @Override
    public void loadVideo(Context context, Map serverExtras, final CustomEventVideoListener customEventVideoListener) {
        this.listener = customEventVideoListener;
        if (context == null) {
            listener.onVideoAdFailed("No context specified");
            return ;
        }

        if (!isValidParams(serverExtras)) {
            listener.onVideoAdFailed("Native Network or Custom Event adapter was " +
                    "configured incorrectly.");
            return;
        }

        // Only publisher_id and slot_id are validated; data and video_config may be absent and are
        // passed on as null.
        videoManager = VideoManager.getInstance(context,
                (String)serverExtras.get(PUBLISHER_ID_KEY), (String)serverExtras.get(SLOT_ID_KEY),
                (String) serverExtras.get(DATA),(String) serverExtras.get(VIDEO_CONFIG_KEY));
        videoManager.setVideoListener(this);
        videoManager.load();
    }

    @Override
    public void show() {
        if (videoManager != null) {
            videoManager.show();
        }
    }

    @Override
    public void destroy() {
        if (videoManager != null) {
            videoManager.destroy();
        }
    }

    @Override
    public boolean isVideoAvailable() {
        return videoManager == null ? false : videoManager.isVideoAvailable();
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
           listener.onVideoAdClosed();
        }
    }

    @Override
    public void onVideoStarted() {
        if (listener != null) {
            listener.onVideoStarted();
        }
    }

    @Override
    public void onVideoLoaded() {
        if (listener != null) {
            Log.d("Adnova", "Adnova video ad loaded successfully.");
            listener.onVideoAdLoaded();
        }
    }

    @Override
    public void onVideoRewarded(VideoReward reward) {
        if (listener != null) {
            listener.onVideoRewarded(reward);
        }
    }

    @Override
    public void onAdError(String info) {
        if (listener != null) {
            listener.onVideoAdFailed(info);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onVideoAdClicked();
        }
    }

    /**
     * Requires both ids to be non-empty strings. For example, publisher_id "" or a missing slot_id
     * makes this return false.
     */
    private boolean isValidParams(Map serverExtras) {
        boolean isValid = false;
        String publisherId = (String)serverExtras.get(PUBLISHER_ID_KEY);
        String slotId = (String)serverExtras.get(SLOT_ID_KEY);

        if (!TextUtils.isEmpty(publisherId) && !TextUtils.isEmpty(slotId)) {
            isValid = true;
        }
        return isValid;
    }
}
