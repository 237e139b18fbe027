/*
 * Supplies the lock-screen native entries: a Facebook and an AdMob unit sharing one layout, with
 * weights 10 and 5.
 */
package com.LorreLio.instaframe.ads;

import com.LorreLio.instaframe.R;

import java.util.List;

final class LockScreenAdProvider extends NativeAdManager {
    
    @Override
    protected final void fillAds(List adList) {
        adList.add(new AdEntry("fb_lockscreen_1", "YOUR_FACEBOOK_LOCKSCREEN_PLACEMENT_ID", AdType.AD_TYPE_FACEBOOK, R.layout.b3, 10));
        adList.add(new AdEntry("gg_lockscreen_1", "YOUR_ADMOB_LOCKSCREEN_AD_UNIT_ID", AdType.AD_TYPE_ADMOB, R.layout.b3, 5));
    }
}
