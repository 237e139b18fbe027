/*
 * Holds lazily created, process-wide ad sources and the editor interstitial in static fields. Each
 * is built on the first call to its getter, and later calls return that same instance. The class
 * also runs the one-time AdMob initialisation and provides analytics helpers. The banner gets
 * three entries added in order, alternating AdMob and Facebook, while the native sources fill
 * their own lists through subclasses. Every log method tags its event with the entry's label; the
 * loaded, load-failed and click events also pass the request-to-load time in whole seconds.
 */
package com.LorreLio.instaframe.ads;

import android.content.Context;
import android.os.Bundle;

import com.LorreLio.instaframe.ads.interstitial.InterstitialAdLoader;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.AnalyticEvent;
import com.google.android.gms.ads.MobileAds;

public final class AdManager {
    private static BannerAdManager homeBannerAd;
    private static NativeAdManager homeNativeAdSource = null;
    private static NativeAdManager lockScreenNativeAdSource;
    private static NativeAdManager saveNativeAdSource;
    private static InterstitialAdLoader interstitial;

    public static BannerAdManager getHomeBannerAd() {
        if (homeBannerAd == null) {
            BannerAdManager bannerAdManager = new BannerAdManager();
            homeBannerAd = bannerAdManager;
            bannerAdManager.setAdName("HomeBanner");
            homeBannerAd.addAd(new AdEntry("YOUR_ADMOB_BANNER_UNIT_ID_1", AdType.AD_TYPE_ADMOB));
            homeBannerAd.addAd(new AdEntry("YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdType.AD_TYPE_FACEBOOK));
            homeBannerAd.addAd(new AdEntry("YOUR_ADMOB_BANNER_UNIT_ID_2", AdType.AD_TYPE_ADMOB));
        }
        return homeBannerAd;
    }

    public static NativeAdManager getSaveNativeAdSource() {
        if (saveNativeAdSource == null) {
            saveNativeAdSource = new SaveNativeAdSource();
            saveNativeAdSource.setAdName("saveNativeAd");
        }
        return saveNativeAdSource;
    }

    public static NativeAdManager getHomeNativeAdSource() {
        if (homeNativeAdSource == null) {
            homeNativeAdSource = new HomeNativeAdProvider();
            homeNativeAdSource.setAdName("homeNativeAd");
        }
        return homeNativeAdSource;
    }

    public static NativeAdManager getLockScreenNativeAdSource() {
        if (lockScreenNativeAdSource == null) {
            lockScreenNativeAdSource = new LockScreenAdProvider();
            lockScreenNativeAdSource.setAdName("lockScreen");
        }
        return lockScreenNativeAdSource;
    }

    /**
     * The editor's interstitial, loaded ahead (without a callback) while the editor is open.
     */
    public static InterstitialAdLoader getInterstitial() {
        if (interstitial == null) {
            // With a null callback the listener forwards no events, though a Facebook error still
            // triggers the AdMob request.
            interstitial = new InterstitialAdLoader(InstaFrameApp.getAppContext(), "YOUR_ADMOB_INTERSTITIAL_ID", "YOUR_FACEBOOK_PLACEMENT_ID", null);
        }
        return interstitial;
    }

    public static void initAds(Context context) {
        // Must run before any AdMob request; InstaFrameApp.onCreate calls it at process start.
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
    }

    public static void logAdDisplayed(Context context, String str, AdEntry adEntry) {
        Bundle bundle = new Bundle();
        bundle.putString("adName", adEntry.label);
        // The event name is the caller's prefix plus a fixed suffix, e.g. prefix "homeNativeAd"
        // gives "homeNativeAd_new_display"; no duration is passed for display events.
        AnalyticEvent.logEvent(context, str + "_new_display", bundle);
    }

    public static void logAdLoading(Context context, String str, AdEntry adEntry) {
        Bundle bundle = new Bundle();
        bundle.putString("adName", adEntry.label);
        AnalyticEvent.logEvent(context, str + "_new_loading", bundle);
    }

    public static void logAdLoadFailed(Context context, String str, AdEntry adEntry) {
        Bundle bundle = new Bundle();
        bundle.putString("adName", adEntry.label);
        // The timestamps are subtracted and then integer-divided, so requestTime 1000 and
        // loadedTime 3700 give 2700 / 1000 = 2, with the fraction dropped.
        AnalyticEvent.logEvent(context, str + "_new_loadfailed", bundle, (adEntry.loadedTime - adEntry.requestTime) / 1000);
    }

    public static void logAdLoaded(Context context, String str, AdEntry adEntry) {
        Bundle bundle = new Bundle();
        bundle.putString("adName", adEntry.label);
        AnalyticEvent.logEvent(context, str + "_new_loaded", bundle, (adEntry.loadedTime - adEntry.requestTime) / 1000);
    }

    public static void logAdClicked(Context context, String str, AdEntry adEntry) {
        Bundle bundle = new Bundle();
        bundle.putString("adName", adEntry.label);
        // Click events reuse the load duration, not the time of the click.
        AnalyticEvent.logEvent(context, str + "_new_click", bundle, (adEntry.loadedTime - adEntry.requestTime) / 1000);
    }
}
