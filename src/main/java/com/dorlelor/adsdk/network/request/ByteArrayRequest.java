package com.dorlelor.adsdk.network.request;

import com.android.volley.NetworkResponse;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.network.utils.Response;

/**
 * A GET whose body is delivered as raw bytes (video zips).
 */
public class ByteArrayRequest extends com.android.volley.Request<byte[]> {
    private final Response.Listener listener;

    public ByteArrayRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.GET, UrlBuilder.local(url), AdDataRequest.forward(errorListener));
        this.listener = listener;
    }

    @Override
    protected com.android.volley.Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return com.android.volley.Response.success(response.data, null);
    }

    @Override
    protected void deliverResponse(byte[] response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
