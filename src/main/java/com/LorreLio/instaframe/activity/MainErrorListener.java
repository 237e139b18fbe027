/*
 * Volley error callback that logs an error's message at info level and ignores null errors and
 * errors without a message.
 */
package com.LorreLio.instaframe.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MainErrorListener implements Response.ErrorListener
{
	@Override
	public final void onErrorResponse(VolleyError error)
	{
		if(error == null || null == error.getMessage())
			return;
		
		Log.i("MainActivity", error.getMessage());
	}
}
