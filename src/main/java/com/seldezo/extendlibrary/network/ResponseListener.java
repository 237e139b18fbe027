package com.seldezo.extendlibrary.network;

import java.io.IOException;

import okhttp3.ar;

public interface ResponseListener {
    /**
     * Any IOException thrown here propagates out of ResponseForwarder.
     */
    void onResponse(ar response) throws IOException;
}
