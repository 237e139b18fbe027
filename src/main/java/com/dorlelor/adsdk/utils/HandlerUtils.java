package com.dorlelor.adsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerUtils {
    public interface OnReceiveMessageListener {
        void handlerMessage(Message message);
    }

    /**
     * A main-looper handler that hands each message to its listener instead of being subclassed.
     */
    public static class WeakHandler extends Handler {
        private final OnReceiveMessageListener listener;

        public WeakHandler(OnReceiveMessageListener listener) {
            super(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}
