package com.dorlelor.mobileads;

import com.dorlelor.adsdk.model.BaseNativeAd;
import com.facebook.ads.NativeAd;

/**
 * A Facebook Audience Network native ad in the SDK's BaseNativeAd form.
 */
public class FacebookNativeAd extends BaseNativeAd {
    private final NativeAd nativeAd;

    public FacebookNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
