package com.dorlelor.adsdk.utils;

public class UrlHelper {
    public static String getMarketUrl(String packageName) {
        return "market://details?id=" + packageName;
    }
}
