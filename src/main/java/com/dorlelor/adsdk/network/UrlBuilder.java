package com.dorlelor.adsdk.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorlelor.adsdk.constants.ApiConstants;
import com.dorlelor.adsdk.innermodel.UserInfo;
import com.dorlelor.adsdk.utils.NetworkUtils;
import com.dorlelor.adsdk.utils.PackageUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the SDK's server URLs. The servers' hosts are placeholders (*.example): when the system
 * property "adsdk.server" holds a base URL (e.g. "http://127.0.0.1:8123"), every request to a
 * *.example host goes to that base instead, keeping path and query.
 */
public class UrlBuilder {
    public static String local(String url) {
        String server = System.getProperty("adsdk.server");
        int start = url == null ? -1 : url.indexOf("://");
        if (TextUtils.isEmpty(server) || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String host = url.substring(start + 3, end).replaceFirst(":\\d+$", "");
        return host.endsWith(".example") ? server.replaceFirst("/$", "") + url.substring(end) : url;
    }

    /**
     * Publisher, device and app parameters sent with every ad request.
     */
    private static String commonParams(Context context) {
        UserInfo userInfo = UserInfo.getInstance();
        userInfo.init(context);
        return "publisher_id=" + param(userInfo.queryData("user_publisher_id"))
                + "&gaid=" + param(userInfo.queryData("user_gaid"))
                + "&aid=" + param(userInfo.queryData("user_android_id"))
                + "&uuid=" + param(userInfo.queryData("user_uuid"))
                + "&ua=" + param(userInfo.queryData("user_ua"))
                + "&sdk_version=" + ApiConstants.sdkVersion
                + "&os_version=" + Build.VERSION.SDK_INT
                + "&app_pkg=" + param(context.getPackageName())
                + "&app_version=" + PackageUtils.getVersionCode(context)
                + "&lang=" + param(Locale.getDefault().getLanguage());
    }

    private static String param(String value) {
        return value == null ? "" : NetworkUtils.encode(value);
    }

    public static String buildConfigUrl(Context context, String placementId) {
        return ApiConstants.mediationConfigUrl + commonParams(context) + "&slot_id=" + param(placementId);
    }

    public static String buildAdUrl(Context context, String placementId, boolean refresh) {
        return ApiConstants.nativeAdsUrl + commonParams(context) + "&slot_id=" + param(placementId)
                + "&refresh=" + (refresh ? 1 : 0);
    }

    public static String buildSearchUrl(Context context, String keyword) {
        return ApiConstants.searchUrl + commonParams(context) + "&keyword=" + param(keyword);
    }

    /**
     * Form fields of the reward callback sent after a rewarded video completes.
     */
    public static Map buildCallbackParams(String callbackUrl, String currencyName, float unitAmount) {
        Map<String, String> params = new HashMap<>();
        params.put("callback_url", callbackUrl == null ? "" : callbackUrl);
        params.put("currency_name", currencyName == null ? "" : currencyName);
        params.put("unit_amount", String.valueOf(unitAmount));
        return params;
    }
}
