/*
 * Supplies the native ad entries for the source AdManager names "saveNativeAd": Facebook,
 * PingStart and AdMob slots in that list order, all using one layout, each with its own trailing
 * integer (30, 40, 20).
 */
package com.LorreLio.instaframe.ads;

import com.LorreLio.instaframe.R;

import java.util.List;

final class SaveNativeAdSource extends NativeAdManager {
    SaveNativeAdSource() {
    }

    @Override
    protected final void fillAds(List list) {
        list.add(new AdEntry("ff_native_ad_1", "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID", AdType.AD_TYPE_FACEBOOK, R.layout.b1, 30));
        list.add(new AdEntry("ps_native_ad_1", "YOUR_PINGSTART_SLOT_ID", AdType.AD_TYPE_PINGSTART, R.layout.b1, 40));
        list.add(new AdEntry("gg_native_ad_1", "YOUR_ADMOB_NATIVE_UNIT_ID", AdType.AD_TYPE_ADMOB, R.layout.b1, 20));
    }
}
