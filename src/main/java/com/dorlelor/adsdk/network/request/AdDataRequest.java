package com.dorlelor.adsdk.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorlelor.adsdk.network.UrlBuilder;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request whose body is read as text. Its tag is "data" unless set. A POST sends
 * getRequestParams() as a form.
 */
public class AdDataRequest extends com.android.volley.Request<String> {
    private final Response.Listener listener;

    public AdDataRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, UrlBuilder.local(url), forward(errorListener));
        this.listener = listener;
        setTag("data");
    }

    /** Hands Volley's errors on to the SDK's error listener as NetworkErrors. */
    static com.android.volley.Response.ErrorListener forward(final Response.ErrorListener errorListener) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new NetworkError(error));
                }
            }
        };
    }

    protected Map getRequestParams() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return getRequestParams();
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (Exception e) {
            text = new String(response.data, Charset.forName("UTF-8"));
        }
        return com.android.volley.Response.success(text, null);
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
