package com.LorreLio.instaframe.activity;

import static com.LorreLio.instaframe.activity.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.app.AppState;
import com.LorreLio.instaframe.dialog.PromoDialog;
import com.LorreLio.instaframe.utils.CommonUtil;
import com.dorlelor.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** About and the info screens. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static String clickOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /** Lets the store app (com.android.vending) take market:// links. */
    private static void installStore() {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    @Test
    public void aboutRowsOpenWhatTheyName() {
        AboutActivity about = open(AboutActivity.class, new Intent());
        assertEquals("V" + AboutActivity.getAppVersion(), ((TextView) about.findViewById(R.id.dd)).getText().toString());
        assertEquals(HelperPagerViewerActivity.class.getName(), clickOpens(about, R.id.dl));
        assertEquals(ShareActivity.class.getName(), clickOpens(about, R.id.dq));
        assertEquals(FeedbackActivity.class.getName(), clickOpens(about, R.id.ds));
        assertEquals(IntroActivity.class.getName(), clickOpens(about, R.id.dw));
        assertEquals(MoreAppActivity.class.getName(), clickOpens(about, R.id.dy));

        about.findViewById(R.id.du).performClick();
        assertEquals(about.getString(R.string.c0), ShadowToast.getTextOfLatestToast());
        installStore();
        about.findViewById(R.id.aa_rate).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());

        about.findViewById(R.id.de).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackMailCarriesTheDeviceInfo() {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        assertEquals(Intent.ACTION_SEND, feedback.mIntent.getAction());
        assertEquals("support@mail.example", feedback.mIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = feedback.mIntent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("AppVersion: " + AboutActivity.getAppVersion()) && body.contains("MODEL: " + android.os.Build.MODEL));
        assertEquals(feedback.getString(R.string.bq), ((TextView) feedback.findViewById(R.id.iv)).getText().toString());
    }

    @Test
    public void helpPagesAndATapOutsideThemCloses() {
        HelpActivity help = open(HelpActivity.class, new Intent());
        assertEquals(3, ((ViewPager) help.findViewById(R.id.ko)).getAdapter().getCount());
        long t = SystemClock.uptimeMillis();
        help.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        help.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(help.isFinishing());
        IntroActivity intro = open(IntroActivity.class, new Intent());
        assertEquals(intro.getString(R.string.bm), ((TextView) intro.findViewById(R.id.iv)).getText().toString());
    }

    @Test
    public void moreAppsRowsOpenTheStore() {
        installStore();
        AppState.setRecommendMode(CommonUtil.TYPE_CLOSE);
        MoreAppActivity more = open(MoreAppActivity.class, new Intent());
        assertEquals(View.VISIBLE, more.findViewById(R.id.lc).getVisibility());
        assertEquals("market://details?id=" + CommonUtil.PHOTO_PACKAGE + "&referrer=utm_source%3Dlipix%26utm_medium%3Dmore", clickOpens(more, R.id.lc));
        assertTrue(clickOpens(more, R.id.lg).startsWith("market://details?id=" + CommonUtil.PHOTO_SELFIE_PACKAGE + "&"));
        assertTrue(clickOpens(more, R.id.lj).startsWith("market://details?id=com.lorrelio.loco&"));
        AppState.setRecommendMode(0);
        assertEquals(View.GONE, open(MoreAppActivity.class, new Intent()).findViewById(R.id.lc).getVisibility());
    }

    @Test
    public void recommendPagesAndInstallReports() throws Exception {
        AdServer server = AdServer.start();
        try {
            System.setProperty("adsdk.server", server.baseUrl());
            AppState.setRecommendMode(CommonUtil.TYPE_CLOSE);
            Intent intent = new Intent().putExtra("recomm_type", RecommendActivity.RECOMM_TYPE_POTO)
                    .putExtra("from", "border").putExtra("slotId", "border1");
            RecommendActivity two = open(RecommendActivity.class, intent);
            assertEquals(2, ((ViewPager) two.findViewById(R.id.e3)).getAdapter().getCount());
            assertEquals(View.VISIBLE, two.findViewById(R.id.e7).getVisibility());
            two.findViewById(R.id.e4).performClick();
            for (long end = System.currentTimeMillis() + 10000; server.calls("/api/user/statistic").isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            AdServer.Call call = server.calls("/api/user/statistic").get(0);
            assertEquals("3", call.param("type"));
            assertEquals("border1", call.param("slot"));
            boolean logged = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged |= item.msg.contains("poto_ad_install_button_click_with_border");
            assertTrue(logged);

            AppState.setRecommendMode(0);
            RecommendActivity one = open(RecommendActivity.class, intent);
            assertEquals(1, ((ViewPager) one.findViewById(R.id.e3)).getAdapter().getCount());
            assertEquals(View.GONE, one.findViewById(R.id.e7).getVisibility());
        } finally {
            server.stop();
        }
    }
}
