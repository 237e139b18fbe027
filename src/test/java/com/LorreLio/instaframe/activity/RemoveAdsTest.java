package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.android.vending.billing.IInAppBillingService;
import com.dorlelor.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Remove ads over the billing stand-in (its own class: the paid state lasts for the JVM). */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    private static MainTabActivity home() {
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String isVipSent(AdServer server) throws Exception {
        int before = server.calls("/api/user/statistic").size();
        CommonUtil.sendOpenStatistic(RuntimeEnvironment.getApplication());
        for (long end = System.currentTimeMillis() + 10000; server.calls("/api/user/statistic").size() == before
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.calls("/api/user/statistic").get(before).param("isvip");
    }

    @Test
    public void purchaseAttemptKeepsAdsAndAPaidStoreRemovesThem() throws Exception {
        AdServer server = AdServer.start();
        System.setProperty("adsdk.server", server.baseUrl());
        try {
            PackageInfo playServices = new PackageInfo();
            playServices.packageName = "com.google.android.gms";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
            MainTabActivity home = home();
            assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
            home.onIabClick(null);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog promo = ShadowDialog.getLatestDialog();
            while (shadowOf((android.app.Activity) home).getNextStartedActivityForResult() != null) ;
            promo.findViewById(R.id.ju).performClick();
            // The stand-in store answers "billing unavailable": no purchase screen, still not ad-free.
            assertNull(shadowOf((android.app.Activity) home).getNextStartedActivityForResult());
            assertEquals("billing unavailable: 3", ShadowLog.getLogsForTag("AdFreeManager").get(0).msg);
            promo.dismiss();
            assertFalse(AdFreeManager.getInstance().isAdFree());
            assertEquals("0", isVipSent(server));

            IInAppBillingService.Stub.recordPurchase("remove_ads");
            home.onIabClick(null);
            ShadowDialog.getLatestDialog().dismiss();
            assertTrue(AdFreeManager.getInstance().isAdFree());
            InstaFrameApp.getInstance().setPingStartMultiple(null);
            MainTabActivity paid = home();
            assertEquals(3, paid.getTabHost().getTabWidget().getTabCount());
            assertEquals(View.INVISIBLE, paid.findViewById(R.id.d6).getVisibility());
            assertNull(InstaFrameApp.getInstance().getPingStartMultiple());
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup().get();
            assertEquals(View.GONE, about.findViewById(R.id.de).getVisibility());
            assertEquals(View.GONE, about.findViewById(R.id.dh).getVisibility());
            assertEquals("1", isVipSent(server));
        } finally {
            server.stop();
        }
    }
}
