package com.dorlelor.adsdk.innermodel;

import android.content.Context;

import com.dorlelor.adsdk.common.BaseInfo;
import com.dorlelor.adsdk.provider.SettingsProvider;

/**
 * Singleton store backed by the "pkg_referrer_info" table of a SettingsProvider; init must run
 * before any access.
 */
public class PkgReferrerInfo extends BaseInfo {
    private SettingsProvider dataProvider;

    private static class InstanceHolder {
        static final PkgReferrerInfo INSTANCE = new PkgReferrerInfo();
    }

    public static PkgReferrerInfo getInstance() {
        return InstanceHolder.INSTANCE;
    }

    PkgReferrerInfo() {
    }

    /**
     * Idempotent: only the first context creates the provider.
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
        dataProvider.insert("pkg_referrer_info", key, value);
    }

    @Override
    public String queryData(String key) {
        checkInitialized();
        return dataProvider.query("pkg_referrer_info", key);
    }

    @Override
    public void removeData(String key) {
        checkInitialized();
        dataProvider.delete("pkg_referrer_info", key);
    }

    /**
     * Throws rather than reporting through the handler, so calls before init fail at once.
     */
    @Override
    protected void checkInitialized() {
        if (dataProvider == null) {
            throw new IllegalArgumentException("PingStart SDK has not been initialized,  you may " +
                    "lost the step of PingStartSDK.initializeSdk");
        }
    }

    /**
     * Empties the whole table, not one key.
     */
    public void clear() {
        dataProvider.clearTable("pkg_referrer_info");
    }
}
