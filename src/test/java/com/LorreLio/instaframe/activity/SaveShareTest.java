package com.LorreLio.instaframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.utils.AdFreeManager;
import com.LorreLio.instaframe.utils.JsonSettings;
import com.android.vending.billing.IInAppBillingService;
import com.caldemex.component.ImageLoaderTest;
import com.caldemex.component.media.ImageInfo;
import com.jalnevex.dialog.ShareDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/** The editor's Filter tab, and save and share, from the editor as the home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static EditFrameActivity editor(Intent extra) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<ImageInfo> images = new ArrayList<>(Arrays.asList(new ImageInfo(ImageLoaderTest.photo(app, "red.png", 300, 300, Color.RED)),
                new ImageInfo(ImageLoaderTest.photo(app, "blue.png", 300, 300, Color.BLUE))));
        Intent intent = new Intent(app, EditFrameActivity.class)
                .putExtra("index", 1).putExtra("ratio", 0).putExtra("AppOpenCount", 1).putExtras(extra);
        if (!extra.hasExtra("Editor")) intent.putParcelableArrayListExtra("selectedImages", images);
        EditFrameActivity a = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        idle(500);
        return a;
    }

    static int cellPixel(EditFrameActivity a, int cell) {
        return ((BitmapDrawable) a.frame_context.getGestureViewAt(cell).getDrawable()).getBitmap().getPixel(10, 10);
    }

    static void assertSends(Activity from, View button, String pkg, String path) {
        button.performClick();
        Intent send = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(pkg, send.getPackage());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static void assertOther(Activity from, View button, String path) {
        button.performClick();
        Intent other = shadowOf(from).getNextStartedActivity();
        assertEquals(ShareActivityEx2.class.getName(), other.getComponent().getClassName());
        assertEquals(path, other.getStringExtra("image_path"));
    }

    /** Saves through the editor's Save button; returns the save screen (built as started) once the save is done. */
    static Activity save(EditFrameActivity a) throws Exception {
        a.findViewById(R.id.cy).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity s = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(1000);
        return s;
    }

    @Test
    public void filterTabPreviewsTheSelectedPhotoAndTheChosenFilterRecoloursItsCellAndIsSavedAsEffect() throws Exception {
        EditFrameActivity a = editor(new Intent());
        a.findViewById(R.id.k6).performClick();
        for (int i = 0; i < 300 && (a.gridView.getAdapter() == null || a.gridView.getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            idle(10);
        }
        GridView grid = a.gridView;
        assertEquals(6, grid.getAdapter().getCount());
        int mono = a.adapter.getFilterName(4).equals("lookup/mono.png") ? 4 : -1;
        // The preview is the selected (red) photo through that filter: grey.
        Bitmap preview = ((BitmapDrawable) ((ImageView) grid.getAdapter().getView(mono, null, grid)).getDrawable()).getBitmap();
        int p = preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
        assertEquals(Color.red(p), Color.blue(p), 2);
        assertEquals(76, Color.red(p), 6);

        assertEquals(Color.RED, cellPixel(a, 0));
        grid.performItemClick(grid.getAdapter().getView(mono, null, grid), mono, mono);
        assertEquals(76, Color.red(cellPixel(a, 0)), 6);
        assertEquals(Color.red(cellPixel(a, 0)), Color.green(cellPixel(a, 0)), 2);
        assertEquals(Color.BLUE, cellPixel(a, 1));

        String path = a.mStrFileName;
        save(a);
        EditFrameActivity reopened = editor(new Intent().putExtra("Editor", path));
        assertEquals(mono, ((ImageInfo) reopened.mImageInfos.get(0)).effect);
        assertEquals(0, ((ImageInfo) reopened.mImageInfos.get(1)).effect);
    }

    @Test
    public void saveWritesTheCollageAndItsStateThenTheSaveScreenSharesItAndDoneClosesBoth() throws Exception {
        EditFrameActivity a = editor(new Intent());
        Bitmap onScreen = a.getFrameBitmapEx();
        String path = a.mStrFileName;
        Activity s = save(a);

        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(onScreen.getWidth(), saved.getWidth());
        assertEquals(onScreen.getHeight(), saved.getHeight());
        for (int x = 0; x < saved.getWidth(); x += 37)
            assertEquals(onScreen.getPixel(x, saved.getHeight() / 2), saved.getPixel(x, saved.getHeight() / 2));
        Map db = new SettingsStore(a, path, "Editor").loadAll();
        assertEquals(new HashSet<>(Arrays.asList("Infos", "Basic", "Images0", "Images1")), db.keySet());
        assertEquals(2, new JsonSettings((String) db.get("Basic")).getInt("ImagesCount"));
        boolean scanned = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(new File(path)).equals(i.getData());
        assertTrue(scanned);
        assertNotEquals(path, a.mStrFileName);

        // The save screen (not ad-free): its save row shows the collage and shares that file.
        View row = ((android.support.v7.widget.RecyclerView) s.findViewById(R.id.el)).getChildAt(0);
        assertEquals(AdsSaveActivity.saveBitmap, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.he)).getDrawable()).getBitmap());
        assertSends(s, row.findViewById(R.id.hi), "com.instagram.android", path);
        assertSends(s, row.findViewById(R.id.hj), "com.facebook.katana", path);
        assertSends(s, row.findViewById(R.id.ku), "com.whatsapp", path);
        assertOther(s, row.findViewById(R.id.hk), path);
        s.findViewById(R.id.d0).performClick();
        assertTrue(s.isFinishing() && a.isFinishing());

        // Ad-free (the store stand-in set paid by this test): the plain save screen, shown once saved.
        IInAppBillingService.Stub.recordPurchase("remove_ads");
        AdFreeManager.getInstance().init(RuntimeEnvironment.getApplication());
        idle(10);
        AdFreeManager.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(AdFreeManager.getInstance().isAdFree());
        a = editor(new Intent());
        path = a.mStrFileName;
        NewSaveActivity n = (NewSaveActivity) save(a);
        assertEquals(View.VISIBLE, n.imgSave.getVisibility());
        assertEquals(NewSaveActivity.bitmapToSave, ((BitmapDrawable) n.imgSave.getDrawable()).getBitmap());
        assertEquals(n.imgSave.getDrawable().getIntrinsicWidth(), BitmapFactory.decodeFile(path).getWidth());
        assertSends(n, n.layoutShareInstagram, "com.instagram.android", path);
        assertSends(n, n.layoutShareFacebook, "com.facebook.katana", path);
        assertSends(n, n.layoutShareTwitter, "com.twitter.android", path);
        assertSends(n, n.layoutSharePinterest, "com.pinterest", path);
        assertSends(n, n.layoutShareWhatsapp, "com.whatsapp", path);
        assertSends(n, n.layoutShareMessager, "com.facebook.orca", path);
        assertOther(n, n.layoutShareOther, path);
        n.findViewById(R.id.d1).performClick();
        assertTrue(n.isFinishing() && a.isFinishing());
    }

    @Test
    public void shareFromTheEditorSavesUnsavedEditsFirstThenSendsThatFile() throws Exception {
        EditFrameActivity a = editor(new Intent());
        String path = a.mStrFileName;
        a.findViewById(R.id.cz).performClick();
        idle(300);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(a.getFrameBitmapEx().getWidth(), BitmapFactory.decodeFile(path).getWidth());
        assertTrue(new File(path + ".db").exists());
        assertEquals(0, a.munSavedOp);

        // After a save the editor's file name moves on; sharing then writes that file before sending it.
        save(a);
        a.findViewById(R.id.cz).performClick();
        idle(300);
        Uri sent = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse("file://" + a.mStrFileName), sent);
        assertTrue(new File(sent.getPath()).exists());
    }

    @Test
    public void rateDialogRateOpensTheStoreLaterAsksAgainNeverStopsIt() throws Exception {
        EditFrameActivity a = editor(new Intent());
        // The app turns the dialogs off on a low-end device, which this host reports itself as.
        a.getSharedPreferences(a.getPackageName() + ".appishare", 0).edit().clear().commit();
        ShareDialogHelper.showRateDialog(a);
        ShadowDialog.getLatestDialog().findViewById(2131427666).performClick();
        assertTrue(ShareDialogHelper.shouldShowDialog(a));
        ShareDialogHelper.showRateDialog(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.ih).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), store.getData());
        assertFalse(ShareDialogHelper.shouldShowDialog(a));

        a.getSharedPreferences(a.getPackageName() + ".appishare", 0).edit().clear().commit();
        ShareDialogHelper.showRateDialog(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.ig).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShareDialogHelper.shouldShowDialog(a));
    }
}
