package com.dorlelor.adsdk.innermodel;

import android.text.TextUtils;

import org.json.JSONObject;

/***
 * this class is to store deeplink and other ad config
 */
public class AdLinkInfo {

    /**
     * Fields stay null when built with the no-arg constructor.
     */
    private String appLink;
    private String packageName;

    private String mClickUrl;
    private String trackingFlag;
    private String reportInterval;
    private String platform;
    private String campaignId;

    private static final String FLAG_TRUE = "1";

    public AdLinkInfo() {
    }

    /**
     * The argument must be a JSONObject; any other type fails the cast. Missing keys become "".
     */
    public AdLinkInfo(Object object) {
        JSONObject data = (JSONObject) object;
        appLink = data.optString("app_link");
        packageName = data.optString("packageName");
        mClickUrl = data.optString("pingStart_click_url");
        trackingFlag = data.optString("f");
        reportInterval = data.optString("g");
        platform = data.optString("platform");
        campaignId = data.optString("cid");
    }

    public String getReportInterval() {
        // The default is written back into the field, so later calls and isTrackingEnabled see it.
        if (TextUtils.isEmpty(reportInterval)) {
            reportInterval = "14400000";
        }
        return reportInterval;
    }

    public String getTrackingFlag() {
        if (TextUtils.isEmpty(trackingFlag)) {
            trackingFlag = "2";
        }
        return trackingFlag;
    }

    /**
     * Reads the field directly. It is true only for "1", so an unset flag and the "2" default both
     * count as disabled.
     */
    public boolean isTrackingEnabled() {
        return FLAG_TRUE.equals(trackingFlag);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
