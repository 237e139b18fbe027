package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.ads.AdManager;
import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.collage.BorderPresets;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.dialog.PromoDialog;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.LorreLio.instaframe.utils.FileUtils;
import com.dorlelor.adsdk.innermodel.Ad;
import com.dorlelor.stub.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        System.setProperty("adsdk.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("adsdk.server");
        System.clearProperty("config.hasAdvertise");
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainTabActivity home() {
        return Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
    }

    @Test
    public void ratioThreeToTwoThenALayoutShowsItsCellsInTheEditor() throws Exception {
        MainTabActivity home = home();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = (MainActivity) home.getCurrentActivity();
        assertEquals(6, ((ViewPager) main.findViewById(R.id.gm)).getAdapter().getCount());
        ((RadioGroup) main.findViewById(R.id.gg)).check(R.id.gj);
        GridView page = (GridView) main.contentGridViews.get(1);
        View cell = page.getAdapter().getView(2, null, page);
        page.performItemClick(cell, 2, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        int index = intent.getIntExtra("index", -1);
        assertEquals(13, index);
        assertTrue(BorderPresets.fileExists(BorderPresets.getBorderPath(index, 2)));
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup cells = editor.findViewById(R.id.g2);
        assertEquals(CollageLayouts.createLayout(index).items.size(), cells.getChildCount());
        assertEquals(cells.getWidth() * 2 / 3, cells.getHeight());
    }

    @Test
    public void closingTheHomeScreenUnregistersItsPowerReceiver() {
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Intent power = new Intent(Intent.ACTION_POWER_CONNECTED);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(power).contains(page.get().mReceiver));
        page.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(power).contains(page.get().mReceiver));
    }

    /** MainActivity after the config stand-in answered code 1 with mode hasAdvertise and its two app packages. */
    private MainActivity configured(final String hasAdvertise) throws Exception {
        System.setProperty("config.hasAdvertise", hasAdvertise);
        System.setProperty("config.potoMarketUrl", "com.example.selfie");
        System.setProperty("config.selfieMarketUrl", "com.example.photo");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.go).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(6, ((ViewPager) main.findViewById(R.id.gm)).getAdapter().getCount());
        MainActivity.PAGE_SIZE = 9;
        MainActivity.PAGE_CLOUMN = 3;
        return main;
    }

    @Test
    public void configRecommendModeShowsTheStripAndATileOpensItsScreen() throws Exception {
        MainActivity main = configured("2");
        assertEquals(CommonUtil.TYPE_OPEN, AppState.getRecommendMode());
        assertEquals("com.example.selfie", CommonUtil.PHOTO_SELFIE_PACKAGE);

        main.findViewById(R.id.gq).performClick();
        Intent tile = started(main);
        assertEquals(RecommendActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals(RecommendActivity.RECOMM_TYPE_POTO, tile.getIntExtra("recomm_type", 0));
        assertEquals("main2", tile.getStringExtra("slotId"));

        ComponentName app = new ComponentName(CommonUtil.PHOTO_SELFIE_PACKAGE, CommonUtil.PHOTO_SELFIE_PACKAGE + ".Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.gr).performClick();
        assertEquals(app, started(main).getComponent());
    }

    @Test
    public void configCloseModeSetsBothAppsAndTheMiddleTileOffersTheSelfieApp() throws Exception {
        MainActivity main = configured("3");
        assertEquals(CommonUtil.TYPE_CLOSE, AppState.getRecommendMode());
        assertEquals("com.example.photo", CommonUtil.PHOTO_PACKAGE);
        main.findViewById(R.id.gq).performClick();
        assertEquals(RecommendActivity.RECOMM_TYPE_POTO_SELFIE, started(main).getIntExtra("recomm_type", 0));
    }

    @Test
    public void messageScreenShowsOnceWhenTheOldFolderExists() {
        ((InstaFrameApp) RuntimeEnvironment.getApplication()).foregroundFlag = true;
        home();
        assertEquals(ShowMsgActivity.class.getName(), startedAfterHome());
        home();
        assertNull(startedAfterHome());
    }

    private static String startedAfterHome() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(ShowMsgActivity.class.getName())) {
                return i.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void readyHomeAdOpensFullScreenAdThenRemoveAdsOpensPromo() {
        AdManager.getHomeNativeAdSource().loadAds(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        InstaFrameApp.debugFlag = false;
        removeAdsOnTheAdOpensPromo(home());
    }

    @Test
    public void homeAdReadyAfterTheHomeShowsOpensTheSameAdScreen() throws Exception {
        Field source = AdManager.class.getDeclaredField("homeNativeAdSource");
        source.setAccessible(true);
        source.set(null, null); // no ad loaded by an earlier test, as at the app's start
        InstaFrameApp.debugFlag = false;
        MainTabActivity home = home(); // no ad yet: the home loads one and opens the screen when it is ready
        shadowOf(Looper.getMainLooper()).idle();
        removeAdsOnTheAdOpensPromo(home);
    }

    private static void removeAdsOnTheAdOpensPromo(MainTabActivity home) {
        ShadowActivity.IntentForResult opened = shadowOf((Activity) home).getNextStartedActivityForResult();
        assertEquals(10000001, opened.requestCode);
        Intent intent = opened.intent;
        assertEquals(FullScreenAdsActivity.class.getName(), intent.getComponent().getClassName());

        FullScreenAdsActivity ad = Robolectric.buildActivity(FullScreenAdsActivity.class, intent).setup().get();
        assertFalse(ad.isFinishing());
        assertTrue(((ViewGroup) ad.findViewById(R.id.gc)).getChildCount() > 0);
        ad.findViewById(R.id.gd).performClick();
        assertTrue(ad.isFinishing());
        shadowOf((Activity) home).receiveResult(intent, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void bannerSlotHoldsTheHomeBanner() {
        ViewGroup slot = home().getCurrentActivity().findViewById(R.id.gf);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(slot.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void oneBackShowsTheToastASecondBackWhileItIsUpLeavesTheApp() throws Exception {
        MainTabActivity home = home();
        Activity main = home.getCurrentActivity();
        main.onBackPressed();
        assertEquals(main.getString(R.string.c1), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(450); // the user reads the toast (the code reads the machine's clock)
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(1, FileUtils.getCount("guide_message_count"));
    }

    @Test
    public void adTabPagesTheGiftAdsAndInstallGoesThroughTheSdk() throws Exception {
        AdShowActivity tab = adTab(home());
        assertEquals(4, ((ViewPager) tab.findViewById(R.id.e3)).getAdapter().getCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.e7).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.e2).getVisibility());
        tab.findViewById(R.id.e4).performClick();
        awaitClick();
    }

    @Test
    public void afterASwipeAndAResumeInstallGoesToTheAdOnScreen() throws Exception {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup();
        AdShowActivity tab = adTab(controller.get());
        ((ViewPager) tab.findViewById(R.id.e3)).setCurrentItem(1);
        controller.pause().resume();
        tab.findViewById(R.id.e4).performClick();
        awaitClick();
        assertEquals(((Ad) AppConfig.itemList.get(1)).getPackageName(), server.calls("/track/click").get(0).param("pkg"));
    }

    /** Waits for the four gift ads and opens the ad tab. */
    AdShowActivity adTab(MainTabActivity home) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppConfig.itemList.size() == 4;
            }
        });
        home.getTabHost().setCurrentTab(3);
        AdShowActivity tab = (AdShowActivity) home.getCurrentActivity();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    void awaitClick() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !server.calls("/track/click").isEmpty();
            }
        });
    }
}
