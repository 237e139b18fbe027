/*
 * OkHttp callback that hands each response to the listener, which then owns it and has to close
 * it, or closes it itself when no listener was given.
 */
package com.seldezo.extendlibrary.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseForwarder implements Callback {

    private ResponseListener listener;

    ResponseForwarder(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (listener != null) {
            listener.onResponse(response);
        } else {
            // Closing the unread response frees its connection for reuse by the client.
            response.close();
        }
    }

    /** A request that gets no response reaches nobody. */
    @Override
    public final void onFailure(Call call, IOException e) {
    }
}
