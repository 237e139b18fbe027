package com.dorlelor.adsdk.common;

import android.content.Context;

/**
 * A key-value store over one SettingsProvider table. init must run before the other calls.
 */
public abstract class BaseInfo {
    public abstract void init(Context context);

    public abstract void insertData(String key, String value);

    public abstract String queryData(String key);

    public abstract void removeData(String key);

    protected abstract void checkInitialized();
}
