/*
 * Receives events from both interstitial networks for one InterstitialAdLoader: AdMob through the
 * AdListener overrides, and Facebook through the Ad-typed InterstitialAdListener methods. Each
 * event is passed to the loader's callback when one is set. A Facebook error instead triggers an
 * AdMob request, so the callback learns the outcome of that load later through the AdMob methods.
 */
package com.LorreLio.instaframe.ads.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialAdLoaderListener extends AdListener implements InterstitialAdListener {
    private InterstitialAdLoader owner;

    InterstitialAdLoaderListener(InterstitialAdLoader interstitialAdLoader) {
        this.owner = interstitialAdLoader;
    }

    @Override
    public final void onAdLoaded() {
        // Loaded events from both networks map to the same onAdLoaded, so the callback can't tell
        // which network loaded.
        super.onAdLoaded();
        if (this.owner.callback != null) {
            this.owner.callback.onAdLoaded();
        }
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        // AdMob load failures are passed to the callback as errors.
        super.onAdFailedToLoad(i);
        if (this.owner.callback != null) {
            this.owner.callback.onError();
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        if (this.owner.callback != null) {
            this.owner.callback.onClickAd();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (this.owner.callback != null) {
            this.owner.callback.onAdLoaded();
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Fall back to AdMob when the Facebook interstitial fails
        try {
            // The callback gets onError here only if building or loading the AdMob request throws;
            // otherwise a later AdMob failure arrives through onAdFailedToLoad.
            if (this.owner.adMobInterstitial != null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                this.owner.adMobInterstitial.loadAd(builder.build());
            }
        } catch (Exception e) {
            if (this.owner.callback != null) {
                this.owner.callback.onError();
            }
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        if (this.owner.callback != null) {
            this.owner.callback.onDismiss();
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        if (this.owner.callback != null) {
            this.owner.callback.onDisplay();
        }
    }
}
