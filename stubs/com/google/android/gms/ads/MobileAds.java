// Stand-in for AdMob's MobileAds (Google Mobile Ads SDK), which is not served; the stand-in network
// needs no set-up, so initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
