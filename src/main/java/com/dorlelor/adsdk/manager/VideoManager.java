/*
 * Manages one video ad slot. It turns a JSON array of ad descriptions into VideoAd objects,
 * dropping ads whose package is already installed, and picks the first ad whose package has not
 * been shown yet. It then downloads that ad and, on show(), starts VideoAdActivity and passes the
 * activity's broadcasts back to the VideoListener. The listener must be set before load(), because
 * load and error paths call it without a null check. A normal cycle is getInstance,
 * setVideoListener, load, wait for onVideoLoaded, then show; the close broadcast unregisters the
 * receiver, and destroy() drops the parsed list and the receiver.
 */
package com.dorlelor.adsdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.dorlelor.adsdk.VideoAdActivity;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.innermodel.VideoAd;
import com.dorlelor.adsdk.innermodel.VideoConfig;
import com.dorlelor.adsdk.listener.VideoListener;
import com.dorlelor.adsdk.model.VideoReward;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.network.request.AdDataRequest;
import com.dorlelor.adsdk.network.utils.DefaultRetryPolicy;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;
import com.dorlelor.adsdk.prefs.EventTracker;
import com.dorlelor.adsdk.utils.AdLog;
import com.dorlelor.adsdk.utils.DateUtils;
import com.dorlelor.adsdk.utils.PackageUtils;
import com.dorlelor.adsdk.utils.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoManager {
    /**
     * Returned by findFirstNotShown when every ad's package is already in the shown list, or when
     * there is no context.
     */
    private static final int NO_POSITION = -1;
    static final String TAG = VideoManager.class.getSimpleName();
    private static VideoManager sInstance;
    /**
     * Position in ads of the ad to load; set only by selectAdIndex, so it keeps its old value when
     * a parse yields no ads.
     */
    private int adIndex;
    private String adsJson;
    /**
     * Holds VideoAd objects left after installed packages are filtered out; rebuilt from adsJson
     * on every load().
     */
    private List ads;
    private String appId;
    /**
     * Created lazily and reused across shows; set back to null only after a successful unregister.
     */
    private VideoInfoReceiver callbackReceiver;
    VideoAd currentAd;
    Context mContext;
    VideoListener listener;
    /**
     * Timestamp from load(), used by hasLoadExpired to drop late download callbacks.
     */
    private long loadTime;
    String slotId;
    /**
     * The ad loaded before currentAd; kept so its cached video can be cleared when the next video
     * closes.
     */
    VideoAd previousAd;
    private String token;

    /**
     * Keeps one shared manager and replaces it only when slotId, adsJson or token differ. appId
     * and context are not compared, so a call with a new context but the same three strings
     * returns the old instance with its old context.
     */
    public synchronized static VideoManager getInstance(Context context, String appId,
                                                        String slotId, String adsJson, String token) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        if (sInstance == null) {
            sInstance = new VideoManager(context, appId, slotId, adsJson, token);
        } else {
            if (!TextUtils.equals(sInstance.slotId, slotId)
                    || !TextUtils.equals(sInstance.adsJson, adsJson)
                    || !TextUtils.equals(sInstance.token, token)) {
                sInstance = new VideoManager(context, appId, slotId, adsJson, token);
            }
        }
        return sInstance;
    }

    private VideoManager(Context context, String appId, String slotId, String adsJson, String token) {
        this.mContext = context;
        this.appId = appId;
        this.slotId = slotId;
        this.adsJson = adsJson;
        this.token = token;
    }

    public void load() {
        loadTime = System.currentTimeMillis();
        EventTracker.trackRequest(mContext, slotId, token);
        loadAd();
    }


    /**
     * With an empty adsJson this returns without calling the listener, so the caller gets neither
     * a load nor an error callback.
     */
    private void loadAd() {
        long clickTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(adsJson)) {
            ads = parseAds(adsJson);
        }else{
            return;
        }
        if (ads != null && !ads.isEmpty()) {
            // adIndex was just set by parseAds through selectAdIndex, so it points into this
            // freshly parsed list.
            VideoAd ad = (VideoAd) ads.get(adIndex);
            if (ad != null) {
                // Shifting the old ad into previousAd lets the close handler clear its cache
                // later.
                previousAd = currentAd;
                currentAd = ad;
                currentAd.setClickTime(clickTime);
                currentAd.load(mContext, new DownloadListener() {
                    public void onSuccess() {
                        // Example: a download finishing 9.9 s after load() reaches the listener,
                        // but one finishing at 10 s does not. The filled event below is tracked
                        // either way.
                        if (!hasLoadExpired()) {
                            listener.onVideoLoaded();
                        }
                        EventTracker.trackFilled(mContext,slotId);
                    }

                    // errorCode is ignored; every failure reaches the listener as the same generic
                    // message.
                    public void onFail(int errorCode) {
                        if (!hasLoadExpired()) {
                            listener.onAdError("Third-party network failed to provide an ad.");
                        }

                    }
                });
            } else {
                listener.onAdError("Third-party network failed to provide an ad.");
            }
        } else {
            listener.onAdError("Third-party network failed to provide an ad.");
        }

    }

    /**
     * If the JSON is malformed, the exception goes to the shared handler and any ads read before
     * the bad element are still returned.
     */
    private List parseAds(String adsJson) {
        List ads = new ArrayList();
        try {
            JSONArray arr = new JSONArray(adsJson);

            int size = arr.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    JSONObject object = arr.optJSONObject(i);
                    VideoAd ad = new VideoAd(object);
                    // Ads for apps that are already installed are skipped.
                    if (!PackageUtils.isPackageInstalled(mContext, ad.getPackageName())) {
                        ads.add(ad);
                    }
                }
            }
        } catch (JSONException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }

        if (!ads.isEmpty()) {
            selectAdIndex(mContext, ads);
        }
        return ads;
    }

    /**
     * Example: shown packages "a#b" and ads for a, b, c give index 2. With ads only for a and b,
     * the shown list is cleared and index 0 is used.
     */
    private void selectAdIndex(Context context, List ads) {
        adIndex = findFirstNotShown(context, ads);

        // every ad was already shown: start the rotation over
        if (adIndex == NO_POSITION) {
            if (context != null) {
                EventTracker.clearShownPackages(context);
            }
            adIndex = 0;
        }

    }

    // index of the first ad whose package is not in the '#'-separated list of shown packages
    private int findFirstNotShown(Context context, List ads) {
        if (context != null) {
            String strPkg = EventTracker.getShownPackages(context);
            List pkgs = Arrays.asList(strPkg.split("#"));
            int size = ads.size();
            for (int i = 0; i < size; i++) {
                VideoAd ad = (VideoAd) ads.get(i);
                if (!pkgs.contains(ad.getPackageName())) {
                    return i;
                }
            }
            return NO_POSITION;
        }
        return NO_POSITION;
    }

    public void setVideoListener(VideoListener videoAdListener) {
        listener = videoAdListener;
    }

    /**
     * Checks the daily cap first, then whether a cached video path exists. Only then does it
     * report the impression, register the broadcast receiver and launch the player.
     */
    public void show() {
        boolean canShow = checkShowLimit();
        if (canShow) {
            if (isVideoAvailable()) {
                currentAd.reportImpression(mContext);
                AdLog.error(TAG, currentAd.getVideoPath(mContext));
                registerCallbackReceiver();
                Intent intent = new Intent(mContext, VideoAdActivity.class);
                // Needed because mContext need not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video_obj", currentAd);
                intent.putExtra("slot", slotId);
                mContext.startActivity(intent);
                // Marking the ad ready lets the close broadcast release currentAd and previousAd.
                currentAd.setReady(true);
                // Recording the package makes the next load rotate to a different ad; the daily
                // counter is bumped only after the activity is started.
                EventTracker.addShownPackage(mContext, currentAd.getPackageName());
                EventTracker.addShowCount(mContext, slotId);
            } else {
                if (listener != null) {
                    listener.onAdError("Third-party network failed to provide an ad.");
                }
            }
        } else {
            if (listener != null) {
                listener.onAdError("video ad has reached the upper limit");
            }
        }

    }

    public void destroy() {
        if (ads != null) {
            ads.clear();
            ads = null;
        }
        unregisterCallbackReceiver();
    }

    /**
     * True only while a loaded ad has a non-empty local video path. Once the close broadcast nulls
     * currentAd, this stays false until the next load.
     */
    public boolean isVideoAvailable() {
        return currentAd != null && !TextUtils.isEmpty(currentAd.getVideoPath(mContext));
    }

    // daily frequency cap per slot; the counter is reset when the stored date is not today
    private boolean checkShowLimit() {
        boolean show = false;
        long nowTime = System.currentTimeMillis();
        String today = DateUtils.format(nowTime, DateUtils.DATE_FORMAT_DAY);
        String tableDate = EventTracker.getShowDate(mContext,slotId);
        if (today.equals(tableDate)) {
            int showCount = EventTracker.getShowCount(mContext,slotId);
            int frequencyCap = 0;
            VideoConfig config = EventTracker.getVideoConfig(mContext,slotId);
            if (config != null) {
                frequencyCap = config.getFrequencyCap();
            }
            if (frequencyCap == 0 || showCount < frequencyCap) {
                show = true;
            }
        } else {
            EventTracker.setShowDate(mContext,slotId,today);
            EventTracker.resetShowCount(mContext,slotId);
            show = true;
        }
        return show;
    }

    // load callbacks are no longer delivered once ten seconds have passed since load()
    final boolean hasLoadExpired() {
        long now = System.currentTimeMillis();
        return now - loadTime >= (10 * 1000);
    }

    /**
     * The filter includes the loaded action, but onReceive has no branch for it, so that broadcast
     * is ignored.
     */
    private void registerCallbackReceiver() {
        AdLog.error(TAG, "registerCallbackReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorlelor.video.closed");
        filter.addAction("com.dorlelor.video.started");
        filter.addAction("com.dorlelor.video.loaded");
        filter.addAction("com.dorlelor.video.complete");
        filter.addAction("com.dorlelor.video.clicked");
        if (callbackReceiver == null) {
            callbackReceiver = new VideoInfoReceiver(this);
        }
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(callbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(callbackReceiver, filter);
        }
    }

    /**
     * Errors such as unregistering a receiver that is not registered go to the shared handler;
     * callbackReceiver then keeps its value.
     */
    final void unregisterCallbackReceiver() {
        AdLog.error(TAG, "unregisterCallbackReceiver");
        try {
            if (callbackReceiver != null) {
                mContext.unregisterReceiver(callbackReceiver);
                callbackReceiver = null;
            }
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }

    /**
     * Receives the player's broadcasts and reports each one through the manager's listener; it
     * holds the manager it was created with.
     */
    static class VideoInfoReceiver extends BroadcastReceiver {

        final VideoManager manager;

        VideoInfoReceiver(VideoManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.dorlelor.video.closed".equals(action)) {
                if (manager.previousAd != null && manager.previousAd.isReady()) {
                    // The previous ad's cache is cleared only when its source URL differs from the
                    // current ad's, so a shared video file is not deleted under the ad that uses
                    // it.
                    if (!manager.previousAd.getSourceUrl().equals(manager.currentAd.getSourceUrl())) {
                        manager.previousAd.clearCache(context);
                    }
                    manager.previousAd = null;
                }
                if (manager.currentAd.isReady()) {
                    manager.currentAd = null;
                }
                manager.unregisterCallbackReceiver();
                AdLog.error(TAG, "ACTION_VIDEO_CLOSED");
                manager.listener.onAdClosed();
            } else if ("com.dorlelor.video.started".equals(action)) {
                AdLog.error(TAG, "ACTION_VIDEO_STARTED");
                manager.listener.onVideoStarted();
            } else if ("com.dorlelor.video.complete".equals(action)) {
                // The reward config is read per slot at completion time; with no config, or a
                // non-reward config, completion produces no callback.
                final VideoConfig config = EventTracker.getVideoConfig(context,manager.slotId);
                AdLog.error(TAG, "ACTION_VIDEO_COMPLETE");
                if (config != null && config.isReward()) {
                    if (config.isCallbackEnabled()) {
                        // server-side reward confirmation
                        AdDataRequest request = new AdDataRequest(Request.Method.POST, "http://api.adserver.example/v3/api/incent_callback", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String string) {
                                handleResponse(string);
                            }

                            public void handleResponse(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int status = object.optInt("status");
                                    // Only a status of 1 grants the reward. Any other status, or a
                                    // network error, reports VideoReward.failed(), while a JSON
                                    // parse error reports nothing.
                                    if (status == 1) {
                                        String name = config.getCurrencyName();
                                        float amount = config.getUnitAmount();
                                        // The float amount is truncated by the cast, so 2.9
                                        // becomes 2.
                                        manager.listener.onVideoRewarded(VideoReward.create(name, (int) amount));
                                    } else {
                                        manager.listener.onVideoRewarded(VideoReward.failed());
                                    }
                                } catch (JSONException e) {
                                    ExceptionHandlers.getHandler().handleException(e);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError volleyError) {
                                manager.listener.onVideoRewarded(VideoReward.failed());
                            }
                        }) {
                            @Override
                            protected Map getRequestParams() {
                                // Starts from the superclass parameters, or from an empty map when
                                // they are null, and adds the callback URL, currency name and unit
                                // amount.
                                Map map = super.getRequestParams();
                                if (map == null) {
                                    map = new HashMap();
                                }
                                Map param = UrlBuilder.buildCallbackParams(config.getCallbackUrl(), config.getCurrencyName(), config.getUnitAmount());
                                map.putAll(param);
                                return map;
                            }
                        };
                        // Timeout 100000, no retries and no backoff multiplier.
                        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 0.0F));
                        RequestManager.getInstance().addRequest(request);
                    } else {
                        Toast.makeText(context, "客户端", Toast.LENGTH_SHORT).show();
                        // Without server callback the reward is granted on the client as soon as
                        // completion is broadcast.
                        String name = config.getCurrencyName();
                        float amount = config.getUnitAmount();
                        manager.listener.onVideoRewarded(VideoReward.create(name, (int) amount));
                    }
                }
            } else if ("com.dorlelor.video.clicked".equals(action)) {
                AdLog.error(TAG, "ACTION_VIDEO_CLICKED");
                manager.listener.onAdClicked();
            }
        }
    }


    /**
     * Callback for VideoAd.load(); the constants are the codes that may be passed to onFail.
     */
    public interface DownloadListener {
        int ERROR_URL_INVALID = 200;
        int ERROR_DOWNLOAD_FAIL = 100;
        int ERROR_ZIP_EXTRACTOR_FAIL = 300;
        int ERROR_SOURCE_FAIL = 400;

        void onSuccess();

        void onFail(int errorCode);

    }

}
