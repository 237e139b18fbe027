package com.dorlelor.adsdk.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorlelor.adsdk.InterstitialAdActivity;
import com.dorlelor.adsdk.PingStartSDK;
import com.dorlelor.adsdk.innermodel.Ad;
import com.dorlelor.adsdk.innermodel.UserInfo;
import com.dorlelor.adsdk.listener.BannerListener;
import com.dorlelor.adsdk.listener.InterstitialListener;
import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.listener.SearchAdsListener;
import com.dorlelor.adsdk.listener.VideoListener;
import com.dorlelor.adsdk.manager.AdManager;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.adsdk.model.SearchItem;
import com.dorlelor.adsdk.model.VideoReward;
import com.dorlelor.adsdk.service.OptimizeService;
import com.dorlelor.adsdk.view.BannerAdView;
import com.dorlelor.stub.AdServer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Each ad format of the SDK loading from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AdFormatsTest {
    private AdServer server;
    private Context context;
    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        System.setProperty("adsdk.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        PingStartSDK.initializeSdk(context, "pub-7");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("adsdk.server");
        server.stop();
    }

    private Object await() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no callback", result[0]);
        return result[0];
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void initializeStoresUserInfoAndSchedulesOptimize() {
        assertEquals("pub-7", UserInfo.getInstance().queryData("user_publisher_id"));
        assertFalse(UserInfo.getInstance().queryData("user_uuid").isEmpty());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(OptimizeService.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void nativeAdLoadsAndReportsClicks() throws Exception {
        final PingStartNative nativeAd = new PingStartNative(context, "native-slot");
        nativeAd.setAdListener(new NativeListener() {
            public void onAdLoaded(BaseNativeAd ad) { result[0] = ad; }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        nativeAd.loadAd();
        Ad ad = (Ad) await();
        assertEquals("native-slot ad 0", ad.getTitle());
        View view = new View(context);
        nativeAd.registerNativeView(view);
        view.performClick();
        settle();
        assertEquals(1, server.calls("/track/click").size());
        assertEquals(ad.getPackageName(), server.calls("/track/click").get(0).param("pkg"));
    }

    @Test
    public void videoDownloadsAndUnpacks() throws Exception {
        JSONArray videos = new JSONArray().put(AdServer.ads(server.baseUrl(), "video-slot", 1).getJSONObject(0)
                .put("source_url", server.baseUrl() + "/video/clip1.zip"));
        server.setPlatforms("video-slot", new JSONArray().put(new JSONObject().put("weight", 1)
                .put("platform", "pingstart").put("custom_cls", "com.dorlelor.adsdk.adapter.AdVideo")
                .put("video_config", new JSONObject().put("is_reward", true).put("currency_name", "coin"))
                .put("placement_id", new JSONObject().put("publisher_id", "pub-7").put("slot_id", "video-slot")
                        .put("data", videos.toString()))).toString());
        PingStartVideo video = PingStartVideo.getInstance(context, "pub-7", "video-slot");
        video.setVideoListener(new VideoListener() {
            public void onVideoLoaded() { result[0] = "loaded"; }
            public void onVideoStarted() { }
            public void onVideoRewarded(VideoReward reward) { }
            public void onAdClosed() { }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        video.loadAd();
        assertEquals("loaded", await());
        assertTrue(video.isVideoAvailable());
    }

    @Test
    public void searchDeliversItems() throws Exception {
        PingStartSearch search = new PingStartSearch(context, "cats");
        search.setAdListener(new SearchAdsListener() {
            public void onAdLoaded(List<SearchItem> items) { result[0] = items; }
            public void onAdFailed(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        search.loadAd();
        List<SearchItem> items = (List<SearchItem>) await();
        assertEquals(3, items.size());
        assertEquals("cats result 0", items.get(0).getTitle());
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        final boolean[] closed = new boolean[1];
        AdManager manager = new AdManager(context, "inter-slot");
        manager.setListener(new InterstitialListener() {
            public void onAdLoaded() { result[0] = "loaded"; }
            public void onAdClosed() { closed[0] = true; }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        manager.loadAd();
        assertEquals("loaded", await());
        manager.showInterstitial();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("inter-slot ad 0", ((Ad) started.getParcelableExtra("ad")).getTitle());
        ActivityController<InterstitialAdActivity> page = Robolectric.buildActivity(InterstitialAdActivity.class, started).setup();
        page.get().finish();
        page.pause().stop().destroy();
        settle();
        assertTrue(closed[0]);
    }

    @Test
    public void bannerLoadsView() throws Exception {
        AdManager manager = new AdManager(context, "banner-slot");
        manager.setListener(new BannerListener() {
            public void onAdLoaded(View view) { result[0] = view; }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        manager.loadAd();
        assertTrue(await() instanceof BannerAdView);
    }
}
