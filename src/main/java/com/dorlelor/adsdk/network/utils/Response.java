package com.dorlelor.adsdk.network.utils;

public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }
}
