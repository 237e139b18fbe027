/*
 * A message callback whose final handleMessage ignores every message; work runs through process(),
 * which calls the onProcess hook that subclasses override.
 */
package com.zeus.ads.web;

import android.os.Message;

import com.zeus.ads.message.MessageCallback;

public class AdEventHandler implements MessageCallback {
    private static final String TAG = AdEventHandler.class.getSimpleName();

    @Override
    public final void handleMessage(Message message) {
    }

    public void process() {
        onProcess();
    }

    // Hook for subclasses.
    protected void onProcess() {
    }

}
