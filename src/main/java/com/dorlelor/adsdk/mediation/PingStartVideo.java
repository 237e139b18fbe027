/*
 * Keeps one process-wide rewarded-video mediator per placement. getInstance returns the existing
 * object for the same placement and builds a new one when a different placement is asked for. Each
 * call to loadAd, reLoadVideo and show requests the placement's ad config again, with this object
 * as the callback. startLoad builds a VideoAdapter once from the inherited platform data and the
 * listener, then asks it to load. Config errors go to the adapter if it exists, otherwise straight
 * to the listener.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.dorlelor.adsdk.listener.VideoListener;
import com.dorlelor.adsdk.network.config.AdConfigData;
import com.dorlelor.adsdk.utils.AdConfigHelper;
import com.dorlelor.adsdk.utils.AdLog;

class PingStartVideo  extends BaseMediation {
    private static PingStartVideo instance;
    private Context mContext;
    private VideoListener videoListener;
    private VideoAdapter videoLoader;
    private String placementId;
    private String appId;
    private PingStartVideo(Context context,  String appId, String placementId) {
        // The application context is kept rather than the caller's, so the static instance does
        // not hold on to an activity.
        this.mContext = context.getApplicationContext();
        this.appId = appId;
        this.placementId = placementId;
    }
    public static synchronized PingStartVideo getInstance(Context context, String appId, String placementId) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        if (instance == null) {
            instance = new PingStartVideo(context, appId, placementId);
        } else if (!TextUtils.equals(instance.placementId, placementId)) {
            instance = new PingStartVideo(context, appId, placementId);
        } else {
            AdLog.error("PingStart", "Tried to call initializeRewardedVideo more than once. Only the first"+
                    " initialization call has any effect.");
        }
        return instance;
    }

    public void loadAd() {
        loadConfig();
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * The adapter reloads first, and then a fresh config request follows.
     */
    public void reLoadVideo() {
        if (videoLoader != null) {
            videoLoader.reLoadVideo();
        }
        loadConfig();

    }
    public void show() {
        // Before the first adapter exists, show does nothing; after showing, a config request is
        // made to prepare the next video.
        if (videoLoader != null) {
            videoLoader.show();
            loadConfig();
        }
    }
    @Override
    public void destroy() {
        if (videoLoader != null) {
            videoLoader.destroy();
        }
    }

    @Override
    void startLoad(boolean isLoad) {
        // The adapter is built once and keeps the listener set at that time, so later calls to
        // setVideoListener do not reach it.
        if (videoLoader == null) {
            videoLoader = new VideoAdapter(mContext, this.adPlatforms, this.platformConfigs, this.slotConfig,this.videoListener);
        }
        videoLoader.loadVideo();
    }
    public boolean isVideoAvailable() {
        // This stays false until an adapter has been built.
        boolean isAvailable = false;
        if (videoLoader != null) {
            isAvailable = videoLoader.isVideoAvailable();
        }
        return isAvailable;
    }

    private void loadConfig(){
        AdConfigHelper.getInstance().requestAdConfig(mContext,this,placementId);
    }
    private void onAdError(String errorMsg) {
        if (videoLoader != null) {
            videoLoader.onAdError(errorMsg);
        } else {
            if (videoListener != null) {
                videoListener.onAdError(errorMsg);
            }
        }
    }

    @Override
    public void onRequestSuccess(AdConfigData adConfigData) {
        super.onRequestSuccess(adConfigData);
    }

    @Override
    public void onRequestError(String errorMsg) {
        onAdError(errorMsg);
    }
}
