/*
 * Holds the constants shared across the SDK: endpoint URLs, broadcast action names, intent extra
 * keys, request settings and content URIs. Most API URLs join the https scheme with apiHost, so
 * changing apiHost moves all of them together. The package JSON, trace log and package ref URLs
 * are written out in full and do not follow apiHost.
 */
package com.dorlelor.adsdk.constants;

import android.net.Uri;

public class ApiConstants {
    public static final String hotwordSearchUrl = "hotword_search_url";
    public static final String sdkVersion = "3.5.0";
    /**
     * 10000 milliseconds, which is a ten-second request timeout.
     */
    public static final long requestTimeoutMs = 10000;
    public static final int requestCode = 1001;
    private static final String httpScheme = "http://";
    private static final String httpsScheme = "https://";
    /**
     * apiHost ends with a slash so that paths can be appended directly; apiDomain is the same host
     * without the slash.
     */
    private static final String apiHost = "api.adnova.example/";
    public static final String apiDomain = "api.adnova.example";
    public static final String onlineDomain = "online.adnova.example";

    /**
     * URLs that end in "?" expect query parameters to be appended straight after them.
     */
    public static final String mediationConfigUrl = httpsScheme+ apiHost+"mediation/config?";
    public static final String videoApiUrl = httpsScheme + apiHost + "sdk/video/";
    public static final String currentPositionKey = "current_position";
    public static final String durationKey = "duration";
    /**
     * These action strings share the com.dorlelor.video prefix; the two keys above are plain extra
     * names.
     */
    public static final String startedAction = "com.dorlelor.video.started";
    public static final String loadedAction = "com.dorlelor.video.loaded";
    public static final String closedAction = "com.dorlelor.video.closed";
    public static final String completeAction = "com.dorlelor.video.complete";
    public static final String clickedAction = "com.dorlelor.video.clicked";
    public static final String collectionAppsUrl = httpsScheme+ apiHost+"v3/event/collection_apps";
    public static final String appsUrl = httpsScheme+ apiHost+"v1/apps?";
    public static final String searchUrl = httpsScheme+ apiHost+"v3/api/search?";
    public static final String analysisUrl = httpsScheme+ apiHost+"v3/event/analysis";
    public static final String nativeAdsUrl = httpsScheme+ apiHost+"v3/api/nativeads?";
    public static final String incentCallbackUrl = httpsScheme+ apiHost+"v3/api/incent_callback";
    public static final String packageJsonUrl = "http://packages.adnova.example/api/package/json?";
    public static final String traceLogUrl = "https://api.adnova.example/api/trace_log?";
    public static final String packageRefGetUrl = "https://api.adnova.example/v4/package/ref/get?";
    public static final String packageRefPutUrl = "https://api.adnova.example/v1/package/ref/put?";


    /**
     * This is the same "#" character that SdkPreferences uses to join a report time to its URL.
     */
    public static final String urlFragmentSeparator = "#";
    public static final String startOptimizeAction = "com.dorlelor.adsdk.ACTION_START_OPTIMIZE";
    public static final String referrerAction = "com.dorlelor.adsdk.ACTION_REFERRER";

    public static final String trackImpressionAction = "track_action_impression";
    public static final String trackClickAction = "track_action_click";
    public static final String interstitialCallbackAction = "com.dorlelor.interstitial_callback";
    public static final String interstitialCallbackTypeKey = "action_interstitial_callback_type";
    public static final String interstitialClickValue = "interstitial_callback_click";
    public static final String interstitialCloseValue = "interstitial_callback_close";

    public static final String defaultSourceId = "521";

    public static final String downloadsPublicPrefix = "content://downloads/public_downloads/";
    /**
     * Parsed once, when the class is loaded, and then shared as a single Uri instance.
     */
    public static final Uri downloadsUri = Uri.parse("content://downloads");
}
