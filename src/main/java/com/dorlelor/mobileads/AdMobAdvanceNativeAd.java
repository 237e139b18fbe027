package com.dorlelor.mobileads;

import com.dorlelor.adsdk.model.BaseNativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * An AdMob native content or app-install ad in the SDK's BaseNativeAd form; the texts are taken
 * from the ad when it is set.
 */
public class AdMobAdvanceNativeAd extends BaseNativeAd {
    private String adType;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setNativeContentAd(NativeContentAd ad) {
        setTexts(ad.getHeadline(), ad.getBody(), ad.getCallToAction());
    }

    public void setNativeInstallAd(NativeAppInstallAd ad) {
        setTexts(ad.getHeadline(), ad.getBody(), ad.getCallToAction());
    }

    private void setTexts(CharSequence title, CharSequence body, CharSequence callToAction) {
        setTitle(title == null ? null : title.toString());
        setDescription(body == null ? null : body.toString());
        setCallToAction(callToAction == null ? null : callToAction.toString());
    }
}
