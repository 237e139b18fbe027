package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.dialog.PromoDialog;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void everyScreenOpensWithItsLayout() {
        Class<?>[] screens = {WelcomeActivity.class, MainTabActivity.class, MainActivity.class, AboutActivity.class,
                IntroActivity.class, MoreAppActivity.class, AdShowActivity.class,
                AdsSaveActivity.class, NewSaveActivity.class, FeedbackActivity.class, ShareActivity.class,
                ShareActivityEx.class, HelperPagerViewerActivity.class, HelpActivity.class, ChargeMonitorDialog.class,
                BrowserActivity.class, PictureActivity.class, PhotoAlbumActivity.class, GalleryEditActivity.class,
                CollageThumbsActivity.class, FullScreenAdsActivity.class};
        for (Class<?> cls : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<Activity>) cls, new Intent());
            View content = activity.findViewById(android.R.id.content);
            assertTrue(cls.getSimpleName(), content != null && ((android.view.ViewGroup) content).getChildCount() > 0);
        }
        open(RecommendActivity.class, new Intent().putExtra("recomm_type", RecommendActivity.RECOMM_TYPE_POTO)
                .putExtra("from", "main").putExtra("slotId", "main1"));
        Activity share = open(ShareActivityEx2.class, new Intent().putExtra("image_path", "/sdcard/frameurlife/1.jpg"));
        assertNotNull(share.findViewById(R.id.iv));
        ShowMsgActivity msg = open(ShowMsgActivity.class, new Intent());
        assertTrue(msg.startTime > 0);
        msg.finish();
        assertTrue(open(TransparentActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void homeTabsSwitchBetweenTheScreens() {
        MainTabActivity home = open(MainTabActivity.class, new Intent());
        assertTrue(home.getCurrentActivity() instanceof MainActivity);
        home.getTabHost().setCurrentTab(1);
        assertTrue(home.getCurrentActivity() instanceof CollageThumbsActivity);
        home.getTabHost().setCurrentTab(2);
        assertTrue(home.getCurrentActivity() instanceof GalleryEditActivity);
    }

    @Test
    public void headerButtonsOpenAboutShareAndPromo() {
        MainTabActivity home = open(MainTabActivity.class, new Intent());
        home.onConfigClick(null);
        assertEquals(AboutActivity.class.getName(), shadowOf((Activity) home).getNextStartedActivity().getComponent().getClassName());
        home.onShareClick(null);
        assertEquals(ShareActivityEx.class.getName(), shadowOf((Activity) home).getNextStartedActivity().getComponent().getClassName());
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(home.getPackageManager()).installPackage(playServices);
        home.onIabClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.jr).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratioThreeToTwoThenALayoutOpensTheEditorWithBoth() {
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioGroup) main.findViewById(R.id.gg)).check(R.id.gj);
        GridView page = (GridView) main.contentGridViews.get(0);
        View cell = page.getAdapter().getView(6, null, page);
        page.performItemClick(cell, 6, 6);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditFrameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(60, intent.getIntExtra("index", -1));
        assertEquals(2, intent.getIntExtra("ratio", -1));
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(60, editor.mCurFrameIndex);
        assertEquals(2, EditFrameActivity.mCurRatio);
    }
}
