package com.dorlelor.adsdk.innermodel;

import android.content.Context;

import com.dorlelor.adsdk.common.BaseInfo;
import com.dorlelor.adsdk.provider.SettingsProvider;

/**
 * Singleton store backed by the "user module" table; init must run first.
 */
public class UserInfo extends BaseInfo{

    private SettingsProvider dataProvider;

    UserInfo() {
    }

    private static class InstanceHolder {
        static final UserInfo INSTANCE = new UserInfo();
    }

    public static UserInfo getInstance() {
        return UserInfo.InstanceHolder.INSTANCE;
    }

    /**
     * Only the first context creates the provider; later contexts are ignored.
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
        dataProvider.insert("user module", key, value);
    }

    @Override
    public String queryData(String key) {
        checkInitialized();
        return dataProvider.query("user module", key);
    }

    @Override
    public void removeData(String key) {

    }

    /**
     * Throws when init has not run, so the insert or query never runs.
     */
    @Override
    protected void checkInitialized() {
        if (dataProvider == null) {
            throw new IllegalArgumentException("PingStart SDK has not been initialized,  you may " +
                    "lost the step of PingStartSDK.initializeSdk");
        }
    }
}
