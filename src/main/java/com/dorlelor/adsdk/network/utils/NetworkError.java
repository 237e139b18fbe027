package com.dorlelor.adsdk.network.utils;

/**
 * A failed request: no connection, a timeout or an error status.
 */
public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName(), cause);
    }
}
