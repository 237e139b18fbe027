/*
 * BannerAdManager calls onAdReady when a banner loads and onAdsExhausted when the last entry
 * fails.
 */
package com.LorreLio.instaframe.ads;

public interface AdStateListener {
    void onAdReady();
    void onAdsExhausted();
}
