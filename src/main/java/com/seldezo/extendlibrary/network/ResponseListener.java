/*
 * Receives a response on OkHttp's callback thread and is then responsible for closing it.
 */
package com.seldezo.extendlibrary.network;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseListener {
    void onResponse(Response response) throws IOException;
}
