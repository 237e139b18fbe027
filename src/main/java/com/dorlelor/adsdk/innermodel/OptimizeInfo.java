package com.dorlelor.adsdk.innermodel;

import android.content.Context;
import android.text.TextUtils;

import com.dorlelor.adsdk.common.BaseInfo;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.provider.SettingsProvider;

/**
 * You must call the {@link #init(Context)} method before using any function in this class
 */

public class OptimizeInfo extends BaseInfo {
    private SettingsProvider dataProvider;

    OptimizeInfo() {
    }

    /**
     * The holder class defers creating the instance until the first getInstance, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        static final OptimizeInfo INSTANCE = new OptimizeInfo();
    }

    public static OptimizeInfo getInstance() {
        return OptimizeInfo.InstanceHolder.INSTANCE;
    }

    /**
     * Only the first context is used; later calls keep the existing provider.
     */
    @Override
    public void init(Context context) {
        if (dataProvider == null) {
            dataProvider = new SettingsProvider(context);
        }
    }

    @Override
    public void insertData(String key, String value) {
        checkInitialized();
        dataProvider.insert("optimize_info", key, value);
    }

    @Override
    public String queryData(String key) {
        checkInitialized();
        return dataProvider.query("optimize_info", key);
    }

    @Override
    public void removeData(String key) {
        checkInitialized();
        dataProvider.delete("optimize_info", key);
    }

    /**
     * Unlike PkgReferrerInfo and UserInfo, this does not throw: the exception goes to the handler
     * and the caller continues.
     */
    @Override
    protected void checkInitialized() {
        if (dataProvider == null) {
            try {
                throw new IllegalArgumentException("PingStart SDK has not been initialized,  you may " +
                        "lost the step of PingStartSDK.initializeSdk");
            } catch (IllegalArgumentException e) {
                ExceptionHandlers.getHandler().handleException(e);
            }
        }
    }

    public void putValue(String key, Object value) {
        checkInitialized();
        dataProvider.insert("optimize_info", key, value);
    }

    /**
     * An empty or missing value, or one that Long.parseLong rejects, yields defaultValue.
     */
    public long getLong(String param, long defaultValue) {
        checkInitialized();
        long value = defaultValue;
        try {
            String queryValue = dataProvider.query("optimize_info", param);
            if (!TextUtils.isEmpty(queryValue)) {
                value = Long.parseLong(queryValue);
            }
        } catch (NumberFormatException e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
        return value;
    }

    /**
     * Any stored text other than "true" (ignoring case) yields false, not defaultValue.
     */
    public boolean getBoolean(String param, boolean defaultValue) {
        checkInitialized();
        boolean value = defaultValue;
        String queryValue = dataProvider.query("optimize_info", param);
        if (!TextUtils.isEmpty(queryValue)) {
            value = Boolean.parseBoolean(queryValue);
        }
        return value;
    }

    /**
     * @param context Context
     * @return Service load new interval , ms. Default is 8 hours
     */
    public long getServiceLoadInterval(Context context) {
        init(context);
        return getLong("service_load_interval", 28800000L);
    }
}
