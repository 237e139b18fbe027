package com.dorlelor.adsdk.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorlelor.adsdk.InterstitialAdActivity;
import com.dorlelor.adsdk.SearchResultActivity;
import com.dorlelor.adsdk.VideoAdActivity;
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
import com.dorlelor.adsdk.view.BannerAdView;
import com.dorlelor.adsdk.view.VideoEndView;
import com.dorlelor.mobileads.AdMobAdvanceNativeAd;
import com.dorlelor.stub.AdServer;

import java.util.ArrayList;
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

/**
 * Each ad format of the SDK loading from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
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

    /** The view at the given child indexes under the activity's content view. */
    private static View child(android.app.Activity activity, int... path) {
        View view = activity.findViewById(android.R.id.content);
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void initializeStoresUserInfo() {
        assertEquals("pub-7", UserInfo.getInstance().queryData("user_publisher_id"));
        assertFalse(UserInfo.getInstance().queryData("user_uuid").isEmpty());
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
        assertEquals(ad.getPackageName(), server.calls("/track/impression").get(0).param("pkg"));
    }

    @Test
    public void nativeMediationTakesTheHeaviestPlatformsAdapter() throws Exception {
        server.setPlatforms("mixed-slot", new JSONArray()
                .put(new JSONObject().put("weight", 10).put("platform", "pingstart").put("custom_cls", "")
                        .put("placement_id", new JSONObject().put("slot_id", "mixed-slot")))
                .put(new JSONObject().put("weight", 90).put("platform", "admob")
                        .put("custom_cls", "com.dorlelor.mobileads.AdMobAdvanceNative")
                        .put("placement_id", new JSONObject().put("ad_unit_id", "unit-7").put("ad_type", "install")
                                .put("app_id", "app-7"))).toString());
        PingStartNative nativeAd = new PingStartNative(context, "mixed-slot");
        nativeAd.setAdListener(new NativeListener() {
            public void onAdLoaded(BaseNativeAd ad) { result[0] = ad; }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        nativeAd.loadAd();
        BaseNativeAd ad = (BaseNativeAd) await();
        assertTrue(ad instanceof AdMobAdvanceNativeAd);
        assertEquals("Ad · unit-7", ad.getTitle());
        assertTrue(server.calls("/v3/api/nativeads").isEmpty());
    }

    @Test
    public void videoShowsEndCardRewardsAfterCallbackAndIsCappedPerDay() throws Exception {
        final List<String> errors = new ArrayList<>();
        PingStartVideo video = videoSlot("video-slot", "clip1", new JSONObject().put("is_reward", true)
                .put("currency_name", "coin").put("unit_amount", 5).put("is_callback", true)
                .put("callback_url", "http://game.example/cb").put("frequency_for_cap", 2).put("display_post_video", true));
        video.setVideoListener(new VideoListener() {
            public void onVideoLoaded() { result[0] = "loaded"; }
            public void onVideoStarted() { }
            public void onVideoRewarded(VideoReward reward) { result[0] = reward; }
            public void onAdClosed() { }
            public void onAdError(String error) { result[0] = error; errors.add(error); }
            public void onAdClicked() { }
        });
        video.loadAd();
        assertEquals("loaded", await());
        assertTrue(video.isVideoAvailable());

        video.show();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoAdActivity.class.getName(), started.getComponent().getClassName());
        VideoAdActivity page = Robolectric.buildActivity(VideoAdActivity.class, started).setup().get();
        settle();
        result[0] = null;
        page.onCompletion(null);
        ViewGroup root = (ViewGroup) child(page, 0);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof VideoEndView);
        VideoReward reward = (VideoReward) await();
        assertEquals("coin", reward.getName());
        assertEquals(5, reward.getAmount());
        assertEquals("http://game.example/cb", server.calls("/v3/api/incent_callback").get(0).param("callback_url"));

        video.show();
        video.show();
        assertTrue(errors.toString(), errors.contains("video ad has reached the upper limit"));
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
        search.searchCustomKeyword(context, "dogs");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        assertEquals(server.baseUrl() + "/search?q=dogs", shadowOf((WebView) child(page, 0)).getLastLoadedUrl());
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        final boolean[] closed = new boolean[1];
        final boolean[] clicked = new boolean[1];
        AdManager manager = new AdManager(context, "inter-slot");
        manager.setListener(new InterstitialListener() {
            public void onAdLoaded() { result[0] = "loaded"; }
            public void onAdClosed() { closed[0] = true; }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { clicked[0] = true; }
        });
        manager.loadAd();
        assertEquals("loaded", await());
        manager.showInterstitial();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("inter-slot ad 0", ((Ad) started.getParcelableExtra("ad")).getTitle());
        ActivityController<InterstitialAdActivity> page = Robolectric.buildActivity(InterstitialAdActivity.class, started).setup();
        child(page.get(), 0, 0, 4).performClick();
        settle();
        assertTrue(clicked[0]);
        assertEquals(1, server.calls("/track/click").size());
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

    @Test
    public void videoCappedAtOnePerDayRefusesTheSecondShow() throws Exception {
        final List<String> errors = new ArrayList<>();
        PingStartVideo video = videoSlot("once-slot", "clip2", new JSONObject().put("frequency_for_cap", 1));
        video.setVideoListener(new VideoListener() {
            public void onVideoLoaded() { result[0] = "loaded"; }
            public void onVideoStarted() { }
            public void onVideoRewarded(VideoReward reward) { }
            public void onAdClosed() { }
            public void onAdError(String error) { errors.add(error); }
            public void onAdClicked() { }
        });
        video.loadAd();
        assertEquals("loaded", await());

        video.show();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        video.show();
        assertEquals("[video ad has reached the upper limit]", errors.toString());
    }

    @Test
    public void interstitialGetsAnErrorWhenTheServerIsDown() throws Exception {
        server.stop();
        AdManager manager = new AdManager(context, "inter-slot");
        manager.setListener(new InterstitialListener() {
            public void onAdLoaded() { result[0] = "loaded"; }
            public void onAdClosed() { }
            public void onAdError(String error) { result[0] = error; }
            public void onAdClicked() { }
        });
        manager.loadAd();
        assertEquals("Third-party network failed to provide an ad.", await());
    }

    @Test
    public void turningThePhoneWhileTheVideoPlaysDoesNotCloseIt() throws Exception {
        final List<String> closed = new ArrayList<>();
        PingStartVideo video = videoSlot("turn-slot", "clip1", new JSONObject());
        video.setVideoListener(new VideoListener() {
            public void onVideoLoaded() { result[0] = "loaded"; }
            public void onVideoStarted() { }
            public void onVideoRewarded(VideoReward reward) { }
            public void onAdClosed() { closed.add("closed"); }
            public void onAdError(String error) { }
            public void onAdClicked() { }
        });
        video.loadAd();
        assertEquals("loaded", await());
        video.show();
        ActivityController<VideoAdActivity> page = Robolectric.buildActivity(VideoAdActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        VideoAdActivity shown = page.get();
        Configuration turned = new Configuration(shown.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(turned);
        settle();
        assertTrue(closed.isEmpty());
        assertSame(shown, page.get());
    }

    /** A video slot served by the stand-in server with one ad whose video is the named zip. */
    PingStartVideo videoSlot(String slot, String clip, JSONObject config) throws Exception {
        JSONArray videos = new JSONArray().put(AdServer.ads(server.baseUrl(), slot, 1).getJSONObject(0)
                .put("source_url", server.baseUrl() + "/video/" + clip + ".zip"));
        server.setPlatforms(slot, new JSONArray().put(new JSONObject().put("weight", 1)
                .put("platform", "pingstart").put("custom_cls", "com.dorlelor.adsdk.adapter.AdVideo")
                .put("video_config", config)
                .put("placement_id", new JSONObject().put("publisher_id", "pub-7").put("slot_id", slot)
                        .put("data", videos.toString()))).toString());
        return PingStartVideo.getInstance(context, "pub-7", slot);
    }
}
