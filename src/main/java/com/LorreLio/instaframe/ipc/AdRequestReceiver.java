/*
 * Reacts to the interstitial-ad broadcast inside EditorService by creating the shared ad loader on
 * first use and starting a load, while AdLoadListener shows the ad once it has loaded.
 */
package com.LorreLio.instaframe.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.LorreLio.instaframe.ads.interstitial.InterstitialAdLoader;
import com.LorreLio.instaframe.app.AppConfig;

class AdRequestReceiver extends BroadcastReceiver {

    final EditorService service;
    AdRequestReceiver(EditorService eService) {
        service = eService;
    }

    @Override
    public void onReceive(Context c, Intent intent) {

        try {
            if (intent.getAction().equals(AppConfig.interstitialAdAction)) {
                // The loader is built once and kept on the service, so later broadcasts reuse it
                // and only trigger another load.
                if(service.mInterstitialAdUi == null) {
                    service.mInterstitialAdUi = new InterstitialAdLoader(
                            service,
                            "YOUR_ADMOB_INTERSTITIAL_ID",
                            "YOUR_FACEBOOK_PLACEMENT_ID", 
							new AdLoadListener(service));
                }

                service.mInterstitialAdUi.loadAd();
            }

        } catch (Exception e) {
            // Any failure, including a broadcast that carries no action, is only printed.
            e.printStackTrace();
        }
    }
}
