/*
 * Supplies the home-screen native ad entries for NativeAdManager: PingStart, Facebook and AdMob
 * units sharing one layout, with weights 40, 30 and 10.
 */
package com.LorreLio.instaframe.ads;

import com.LorreLio.instaframe.R;

import java.util.List;

final class HomeNativeAdProvider extends NativeAdManager {
    
    @Override
    protected final void fillAds(List adList) {
        adList.add(new AdEntry("ps_native_home_ad_1", "YOUR_PINGSTART_HOME_NATIVE_SLOT_ID", AdType.AD_TYPE_PINGSTART, R.layout.b0, 40));
        adList.add(new AdEntry("ff_native_home_ad_1", "YOUR_FACEBOOK_HOME_NATIVE_PLACEMENT_ID", AdType.AD_TYPE_FACEBOOK, R.layout.b0, 30));
        adList.add(new AdEntry("gg_native_home_ad_1", "YOUR_ADMOB_HOME_NATIVE_AD_UNIT_ID", AdType.AD_TYPE_ADMOB, R.layout.b0, 10));
    }
}
