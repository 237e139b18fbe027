package com.LorreLio.instaframe.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.LorreLio.instaframe.ads.interstitial.InterstitialAdLoader;
import com.LorreLio.instaframe.ads.interstitial.InterstitialCallback;
import com.dorlelor.stub.AdServer;
import com.seldezo.extendlibrary.GooglePlayReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homePoolHandsOutLoadedAdsHighestWeightFirst() {
        NativeAdManager pool = AdManager.getHomeNativeAdSource();
        pool.loadAds(app);
        idle();

        AdEntry first = pool.pickAd(app);
        assertNotNull(first);
        assertEquals(AdState.LOADED, first.status);
        assertTrue(first.zeusAd.getTitleView().getText().toString().contains(first.unitId));
        pool.showAdView(app, first, new RelativeLayout(app));
        assertEquals(AdState.SHOWN, first.status);

        AdEntry second = pool.pickAd(app);
        assertEquals(AdState.LOADED, second.status);
        assertTrue(first.weight > second.weight);
    }

    @Test
    public void bannerFallsThroughARejectedUnitToTheNextNetwork() {
        BannerAdManager banner = new BannerAdManager();
        AdEntry rejected = new AdEntry("", AdType.AD_TYPE_ADMOB);
        AdEntry facebook = new AdEntry("banner_placement", AdType.AD_TYPE_FACEBOOK);
        banner.addAd(rejected);
        banner.addAd(facebook);
        final List<String> events = new ArrayList<>();
        banner.bindToLayout(new RelativeLayout(app), new AdStateListener() {
            @Override
            public void onAdReady() {
                events.add("ready");
            }

            @Override
            public void onAdsExhausted() {
                events.add("exhausted");
            }
        });
        idle();

        assertEquals(1, banner.currentIndex);
        assertTrue(banner.currentAd == facebook);
        assertEquals(0, rejected.loadedTime);
        assertEquals("[ready]", events.toString());
    }

    @Test
    public void interstitialLoadsAndShows() {
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        facebookApp.applicationInfo = new ApplicationInfo();
        facebookApp.applicationInfo.packageName = facebookApp.packageName;
        shadowOf(app.getPackageManager()).installPackage(facebookApp);
        final List<String> events = new ArrayList<>();
        final InterstitialAdLoader[] loader = new InterstitialAdLoader[1];
        loader[0] = new InterstitialAdLoader(app, "admob_unit", "fb_placement", new InterstitialCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                loader[0].showAd();
            }

            @Override
            public void onDisplay() {
                events.add("display");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });

        loader[0].loadAd();
        idle();

        assertEquals("[loaded, display, dismiss]", events.toString());
    }

    @Test
    public void installReferrerWithChannelIsReportedToTheStatisticServer() throws Exception {
        AdServer server = AdServer.start();
        try {
            System.setProperty("adsdk.server", server.baseUrl());
            new GooglePlayReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                    .putExtra("referrer", "utm_source=alpha42"));
            for (long end = System.currentTimeMillis() + 10000; server.calls("/api/statistic").isEmpty()
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            AdServer.Call post = server.calls("/api/statistic").get(0); // a form post: its fields are the params
            assertEquals("42", post.param("id"));
            assertEquals("3", post.param("type"));
        } finally {
            System.clearProperty("adsdk.server");
            server.stop();
        }
    }
}
