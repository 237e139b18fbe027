package com.LorreLio.instaframe.ads;

/**
 * Networks an AdEntry can name. The banner manager loads only AdMob and Facebook.
 */
public enum  AdType {
    /**
     * AdMob
     */
    AD_TYPE_ADMOB,
    /**
     * Facebook Audience Network
     */
    AD_TYPE_FACEBOOK,
    /**
     * pingstart
     */
    AD_TYPE_PINGSTART;

    private AdType() {
    }
}
