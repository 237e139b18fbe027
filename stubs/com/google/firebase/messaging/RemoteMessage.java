// Stand-in for Firebase's RemoteMessage, which is not served. It reads a delivered message from
// a Bundle: "from", "google.message_id", "gcm.notification.body"; the message fields "collapse_key" and
// "message_type" are not data; every other string is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")
                    && !key.startsWith("google.") && !key.startsWith("gcm."))
                data.put(key, (String) value);
        }
        return data;
    }

    public Notification getNotification() {
        String body = bundle.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
