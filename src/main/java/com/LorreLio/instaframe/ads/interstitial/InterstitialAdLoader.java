/*
 * Wraps a Facebook and an AdMob interstitial that share one listener, which forwards events to an
 * optional InterstitialCallback. loadAd requests the Facebook ad only when the Facebook app
 * package is installed, and otherwise requests the AdMob ad. If the Facebook ad fails, the
 * listener requests AdMob instead. showAd then displays whichever ad is loaded, preferring
 * Facebook.
 */
package com.LorreLio.instaframe.ads.interstitial;

import android.content.Context;

import com.LorreLio.instaframe.app.InstaFrameApp;
import com.facebook.ads.InterstitialAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.dorlelor.adsdk.utils.PackageUtils;

public final class InterstitialAdLoader {
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialCallback callback;
    private InterstitialAd facebookInterstitial;
    private InterstitialAdLoaderListener listener = new InterstitialAdLoaderListener(this);

    public InterstitialAdLoader(Context context, String str, String str2, InterstitialCallback interstitialCallback) {
        // str2 is the Facebook placement and str the AdMob unit id; the callback may be null.
        this.facebookInterstitial = new InterstitialAd(context, str2);
        this.facebookInterstitial.setAdListener(this.listener);
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        this.adMobInterstitial.setAdUnitId(str);
        this.adMobInterstitial.setAdListener(this.listener);
        this.callback = interstitialCallback;
    }

    public final void loadAd() {
        // Facebook interstitials are only requested when the Facebook app is installed
        if (this.facebookInterstitial == null || !PackageUtils.isPackageInstalled(InstaFrameApp.getAppContext(), "com.facebook.katana")) {
            AdRequest.Builder builder = new AdRequest.Builder();
            this.adMobInterstitial.loadAd(builder.build());
            return;
        }
        this.facebookInterstitial.loadAd();
    }

    public final void showAd() {
        FlurryAgent.logEvent("InterstitialAd");
        // Facebook wins when both ads are loaded; if neither is loaded nothing is shown, though
        // the Flurry event is still logged.
        if (this.facebookInterstitial != null && this.facebookInterstitial.isAdLoaded()) {
            this.facebookInterstitial.show();
        } else if (this.adMobInterstitial != null && this.adMobInterstitial.isLoaded()) {
            this.adMobInterstitial.show();
        }
    }
}
