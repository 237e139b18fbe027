package com.dorlelor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorlelor.adsdk.listener.MultipleListener;
import com.dorlelor.adsdk.mediation.PingStartMultiple;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.mobileads.FacebookNativeAd;
import com.dorlelor.stub.AdServer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PingStartMultipleTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        System.setProperty("adsdk.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("adsdk.server");
        server.stop();
    }

    @Test
    public void loadsAdsThroughMediationConfig() throws Exception {
        List<BaseNativeAd> ads = load("gift-slot", 3);
        assertEquals(3, ads.size());
        assertEquals("gift-slot ad 0", ads.get(0).getTitle());
        assertEquals("pub-42", server.calls("/mediation/config").get(0).param("publisher_id"));
        assertEquals("gift-slot", server.calls("/v3/api/nativeads").get(0).param("slot_id"));
    }

    /** No network fills an empty slot: the SDK's no-platform error reaches the listener. */
    @Test
    public void emptySlotGetsTheNoPlatformError() throws Exception {
        try {
            load("", 3);
        } catch (AssertionError error) {
            assertEquals("No ad platform configured for this slot", error.getMessage());
            return;
        }
        fail("an empty slot got ads");
    }

    /** Platforms go by falling weight; one whose adapter is not bundled passes the turn on. */
    @Test
    public void heaviestPlatformsAdapterLoadsTheAds() throws Exception {
        server.setPlatforms("fb-slot", new JSONArray()
                .put(new JSONObject().put("weight", 30).put("platform", "pingstart").put("custom_cls", "")
                        .put("placement_id", new JSONObject().put("slot_id", "fb-slot")))
                .put(new JSONObject().put("weight", 90).put("platform", "other").put("custom_cls", "com.dorlelor.mobileads.OtherMultiple")
                        .put("placement_id", new JSONObject().put("placement_id", "x")))
                .put(new JSONObject().put("weight", 50).put("platform", "facebook").put("custom_cls", "com.dorlelor.mobileads.FacebookMultiple")
                        .put("placement_id", new JSONObject().put("placement_id", "fb-gift"))).toString());
        List<BaseNativeAd> ads = load("fb-slot", 4);
        assertEquals(4, ads.size());
        assertTrue(ads.get(0) instanceof FacebookNativeAd);
        assertEquals("Ad · fb-gift #1", ads.get(0).getTitle());
        assertTrue(server.calls("/v3/api/nativeads").isEmpty());
    }

    private List<BaseNativeAd> load(String slot, int count) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PingStartSDK.initializeSdk(context, "pub-42");
        shadowOf(Looper.getMainLooper()).idle();

        final Object[] result = new Object[1];
        PingStartMultiple multiple = new PingStartMultiple(context, slot, count);
        multiple.setListener(new MultipleListener() {
            @Override
            public void onAdLoaded(List<BaseNativeAd> ads) {
                result[0] = ads;
            }

            @Override
            public void onAdError(String error) {
                result[0] = error;
            }

            @Override
            public void onAdClicked() {
            }
        });
        multiple.loadAd();
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull("no callback", result[0]);
        if (result[0] instanceof String) {
            fail((String) result[0]);
        }
        return (List<BaseNativeAd>) result[0];
    }
}
