package com.dorlelor.adsdk.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The SDK's one request queue; responses are delivered on the main thread.
 */
public class RequestManager {
    private static RequestManager instance;
    private final RequestQueue queue;

    private RequestManager() {
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void addRequest(Request request) {
        queue.add(request);
    }

    public void cancelAll(Object tag) {
        queue.cancelAll(tag);
    }
}
