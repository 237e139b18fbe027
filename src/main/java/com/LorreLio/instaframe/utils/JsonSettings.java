package com.LorreLio.instaframe.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** A small set of named ints and strings kept as one JSON text (how SettingsStore rows hold them). */
public class JsonSettings {
    private JSONObject json;

    public JsonSettings() {
        json = new JSONObject();
    }

    /** Reads JSON text; text that is not a JSON object gives an empty set. */
    public JsonSettings(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    /** 0 when absent or not a number. */
    public int getInt(String key) {
        return json.optInt(key, 0);
    }

    /** null when absent. */
    public String getString(String key) {
        return json.has(key) ? json.optString(key) : null;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String toJsonString() {
        return json.toString();
    }
}
