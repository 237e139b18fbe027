// Stand-in for AdMob's MobileAds (Google Mobile Ads SDK), which is not served; keeps the app id it is given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
