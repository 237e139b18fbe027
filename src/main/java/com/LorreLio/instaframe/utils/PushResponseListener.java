/*
 * Volley success callback for sendPush: casts the reply to the JSONObject that JsonObjectRequest
 * delivers and logs it at debug level.
 */
package com.LorreLio.instaframe.utils;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final class PushResponseListener implements Response.Listener
{
    @Override
    public final void onResponse(Object response) 
    {
        JSONObject json = (JSONObject) response;
        Log.d(CommonUtil.LOG_TAG, json.toString());
    }
}
