package com.dorlelor.adsdk.innermodel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdPlacementConfig implements Serializable {

    private static final String VIDEO_CONFIG_KEY = "video_config";
    private int weight;
    private String platform;
    private String customClass;
    private JSONObject placementIds;
    private String videoConfig;

    /**
     * A null object leaves every field at its default, including a null placementIds.
     */
    public AdPlacementConfig(JSONObject object) {
        if (object != null) {
            weight = object.optInt("weight");
            platform = object.optString("platform");
            customClass = object.optString("custom_cls");
            placementIds = object.optJSONObject("placement_id");
            videoConfig = object.optString(VIDEO_CONFIG_KEY);
        }
    }

    public int getWeight() {
        return weight;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getPlatform() {
        return platform;
    }


    /**
     * Requires a "placement_id" object, because placementIds is read without a null check. Keys
     * are collected first and then values are read; empty keys are dropped.
     */
    public Map getPlacementParams() {
        List<String> keys = new ArrayList<>();
        Iterator iterator = placementIds.keys();
        while (iterator.hasNext()) {
            keys.add((String) iterator.next());
        }

        Map params = new HashMap<>();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                params.put(key, placementIds.optString(key));
            }
        }
        // optString returns "" for a missing key, so video_config is put, possibly empty, whenever
        // the constructor got a non-null object.
        if (videoConfig != null) {
            params.put(VIDEO_CONFIG_KEY, videoConfig);
        }
        return params;
    }
}
