package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtils {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made once per install and kept in the SDK preferences.
     */
    public static String getUuid(Context context) {
        String uuid = PrefsUtils.getString(context, "key_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtils.putString(context, "key_uuid", uuid);
        }
        return uuid;
    }
}
