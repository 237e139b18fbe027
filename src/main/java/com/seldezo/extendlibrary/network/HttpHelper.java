package com.seldezo.extendlibrary.network;

import android.text.TextUtils;

import okhttp3.ah;
import okhttp3.ao;
import okhttp3.ap;
import okhttp3.aq;
import okhttp3.y;

public final class HttpHelper {

    /**
     * A single static client is shared by every request from this class.
     */
    private static ah client = new ah();

    public static void sendRequest(String url, aq params, ResponseListener listener) {
        ap builder = new ap();
        ao request = null;
        // With params the request uses "POST"; without them the builder's default method applies.
        if (params != null) {
            request = builder.a(url)
                    .a("POST", params)
                    .a();
        } else {
            request = builder.a(url)
                    .a();
        }
        client.a(request).a(new ResponseForwarder(listener));
    }


    public static void sendStatistic(String id, String type) {
        // Null or empty id sends nothing. The null listener means the response is discarded.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        sendRequest("http://analytics.example/api/statistic",
                new y()
                        .a("id", id)
                        .a("type", type)
                        .a(),
                null);
    }
}
