package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.innermodel.AdPlacementConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Waterfall over a slot's platforms: each platform's adapter (its custom_cls, made by reflection;
 * none for "pingstart", the SDK's own ads) loads in turn until one delivers. A platform that
 * fails, or gives no answer within the slot's "timeout" (ms, default 15000), passes the turn on;
 * late answers from passed adapters are ignored.
 */
abstract class PlatformChain implements Runnable {
    static final String OWN_PLATFORM = "pingstart";
    final Context context;
    private final List<String> platforms;
    private final Map<String, AdPlacementConfig> configs;
    private final JSONObject slotConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    Object adapter;

    PlatformChain(Context context, List<String> platforms, Map<String, AdPlacementConfig> configs, JSONObject slotConfig) {
        this.context = context;
        this.platforms = platforms;
        this.configs = configs;
        this.slotConfig = slotConfig == null ? new JSONObject() : slotConfig;
    }

    /**
     * Loads the platform; for "pingstart" the method sets adapter itself.
     */
    abstract void load(String platform, Map params) throws Exception;

    abstract void onAllFailed(String errorMsg);

    void start() {
        index = -1;
        next(null);
    }

    void next(String errorMsg) {
        handler.removeCallbacks(this);
        while (++index < platforms.size()) {
            String platform = platforms.get(index);
            AdPlacementConfig config = configs.get(platform);
            try {
                String cls = config.getCustomClass();
                adapter = TextUtils.isEmpty(cls) ? null : Class.forName(cls).newInstance();
                handler.postDelayed(this, slotConfig.optLong("timeout", 15000));
                load(platform, config.getPlacementParams());
                return;
            } catch (Exception | LinkageError e) {
                handler.removeCallbacks(this);
                ExceptionHandlers.getHandler().handleException(new Exception(e));
                errorMsg = "can't find the adapter you have added";
            }
        }
        adapter = null;
        onAllFailed(errorMsg == null ? "Third-party network failed to provide an ad." : errorMsg);
    }

    boolean isCurrent(Object source) {
        return source != null && source == adapter;
    }

    /**
     * A platform failed: if it is still the current one, the next is tried.
     */
    void failed(Object source, String errorMsg) {
        if (isCurrent(source)) {
            next(errorMsg);
        }
    }

    /**
     * The current platform delivered: stop its timeout.
     */
    void loaded() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        next("Ad request timed out");
    }

    void stop() {
        handler.removeCallbacks(this);
        index = platforms.size();
    }
}
