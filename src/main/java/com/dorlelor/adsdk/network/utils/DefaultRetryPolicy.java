package com.dorlelor.adsdk.network.utils;

public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
