/*
 * Volley error callback for sendPush requests: logs the error message at info level under
 * CommonUtil's tag, and skips errors without a message.
 */
package com.LorreLio.instaframe.utils;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class PushErrorListener implements Response.ErrorListener
{
	@Override 
    public final void onErrorResponse(VolleyError error) 
    {
        if (error != null && error.getMessage() != null)
            Log.i(CommonUtil.LOG_TAG, error.getMessage());
    }
}
