/*
 * Sends fire-and-forget HTTP calls through one shared OkHttpClient. sendRequest passes the URL
 * through UrlBuilder.local, builds a POST when a body is given and a GET otherwise, and enqueues
 * it with a ResponseForwarder. sendStatistic posts an id/type form and gives no listener.
 */
package com.seldezo.extendlibrary.network;

import android.text.TextUtils;

import com.dorlelor.adsdk.network.UrlBuilder;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpHelper {

    /**
     * One static client, so every call shares its connection pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void sendRequest(String url, RequestBody params, ResponseListener listener) {
        url = UrlBuilder.local(url);
        Request.Builder builder = new Request.Builder();
        Request request = null;
        // A null body leaves the builder's default method, GET.
        if (params != null) {
            request = builder.url(url)
                    .method("POST", params)
                    .build();
        } else {
            request = builder.url(url)
                    .build();
        }
        // enqueue returns at once; the callback later runs on OkHttp's dispatcher thread, not the
        // caller's.
        client.newCall(request).enqueue(new ResponseForwarder(listener));
    }


    public static void sendStatistic(String id, String type) {
        // A null or empty id sends nothing; type is not checked.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // With a null listener, ResponseForwarder closes the response itself.
        sendRequest("http://analytics.example/api/statistic",
                new FormBody.Builder()
                        .add("id", id)
                        .add("type", type)
                        .build(),
                null);
    }
}
