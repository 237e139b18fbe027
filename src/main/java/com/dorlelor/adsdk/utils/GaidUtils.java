package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlelor.adsdk.innermodel.UserInfo;

/**
 * Reads the advertising id from Play services' AdvertisingIdClient on a worker thread, when that
 * library is present, and stores it as "user_gaid". Without it nothing is stored.
 */
public class GaidUtils {
    public static void loadGaid(final Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                    Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, appContext);
                    String gaid = (String) info.getClass().getMethod("getId").invoke(info);
                    if (!TextUtils.isEmpty(gaid)) {
                        UserInfo.getInstance().insertData("user_gaid", gaid);
                    }
                } catch (Throwable e) {
                    AdLog.info("PingStart", "GAID not available: " + e);
                }
            }
        }).start();
    }
}
