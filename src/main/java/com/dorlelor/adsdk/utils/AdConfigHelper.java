package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dorlelor.adsdk.mediation.BaseMediation;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.network.config.AdConfigData;
import com.dorlelor.adsdk.network.request.AdDataRequest;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a slot's mediation config and hands it to the mediation that asked for it.
 */
public class AdConfigHelper {
    private static final AdConfigHelper INSTANCE = new AdConfigHelper();

    public static AdConfigHelper getInstance() {
        return INSTANCE;
    }

    public void requestAdConfig(Context context, final BaseMediation mediation, String placementId) {
        AdDataRequest request = new AdDataRequest(Request.Method.GET, UrlBuilder.buildConfigUrl(context, placementId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject root = new JSONObject(TextUtils.isEmpty(response) ? "{}" : response);
                    AdConfigData data = new AdConfigData(root);
                    if (data.adPlatforms.isEmpty()) {
                        mediation.onRequestError("No ad platform configured for this slot");
                    } else {
                        mediation.onRequestSuccess(data);
                    }
                } catch (JSONException e) {
                    mediation.onRequestError("Mediation config parse failed: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                mediation.onRequestError("Mediation config request failed: " + error.getMessage());
            }
        });
        request.setTag("config");
        RequestManager.getInstance().addRequest(request);
    }
}
