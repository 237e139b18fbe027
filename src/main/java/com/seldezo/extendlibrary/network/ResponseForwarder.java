package com.seldezo.extendlibrary.network;

import java.io.IOException;

import okhttp3.ar;
import okhttp3.h;

/**
 * Passes each response to the listener; with a null listener it is dropped.
 */
final class ResponseForwarder implements h {

    private ResponseListener listener;

    ResponseForwarder(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(ar response) throws IOException {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
