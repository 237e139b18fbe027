package com.zeus.ads.message;

import android.os.Message;

/**
 * Receives the messages a handler passes on.
 */
public interface MessageCallback {
    void handleMessage(Message message);
}
