package com.LorreLio.instaframe.activity;

import static com.LorreLio.instaframe.activity.EditorHarness.click;
import static com.LorreLio.instaframe.activity.EditorHarness.clickRow;
import static com.LorreLio.instaframe.activity.SaveShareTest.idle;
import static com.LorreLio.instaframe.activity.SaveShareTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.f.SettingsStore;
import com.LorreLio.instaframe.photoviewer.PhotoView;
import com.LorreLio.instaframe.utils.media.SeededMediaStore;
import com.caldemex.component.media.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

/** Saved collages: saved through the editor's own save path, then listed, reopened, browsed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<ImageInfo> photos = new ArrayList<ImageInfo>();
    private final int mode = CollageLayouts.getLayoutsByCellCount(3).get(1).mode;

    @Before
    public void seedPhotos() throws Exception {
        File card = new File(System.getProperty("java.io.tmpdir"), "gallery-test-card"); // one card for the whole run, as on a device
        File[] old = new File(card, "frameurlife").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        ShadowEnvironment.setExternalStorageDirectory(card.toPath());
        SeededMediaStore.install();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            photos.add(new ImageInfo(SeededMediaStore.seed(context, i + 1, "g" + i + ".png", 100 + i, "1", "Camera", colors[i])));
        }
    }

    /** Makes a collage of the three photos in the editor and saves it; the media scanner then files it. */
    private String saveCollage(long id) throws Exception {
        Intent start = new Intent(context, EditFrameActivity.class).putExtra("index", mode).putExtra("ratio", 2)
                .putParcelableArrayListExtra("selectedImages", new ArrayList<ImageInfo>(photos)); // the editor empties it
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, start).setup().get();
        idle(1000);
        String path = editor.mStrFileName;
        save(editor);
        assertTrue(new File(path).exists());
        assertTrue(new File(path + ".db").exists());
        SeededMediaStore.add(context, id, path, id, "9", "frameurlife");
        return path;
    }

    private static float scaleOf(PhotoView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers at centre +- from spread apart to centre +- to, in ten moves. */
    private static void pinch(View view, int from, int to) {
        touch(view, MotionEvent.ACTION_DOWN, 1, from);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from);
        for (int step = 1; step <= 10; step++) touch(view, MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 10f);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to);
        touch(view, MotionEvent.ACTION_UP, 1, to);
    }

    private static void touch(View view, int action, int fingers, float d) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = view.getWidth() / 2f - d; at[1].x = view.getWidth() / 2f + d;
        at[0].y = at[1].y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        SystemClock.sleep(20);
    }

    private GalleryEditActivity tapNewest() {
        GalleryEditActivity gallery = Robolectric.buildActivity(GalleryEditActivity.class).setup().get();
        click((GridView) gallery.findViewById(R.id.gs), 0);
        return gallery;
    }

    @Test
    public void savedCollagesShowNewestFirstAndEditReopensOneAsSaved() throws Exception {
        String older = saveCollage(10);
        new File(older).setLastModified(System.currentTimeMillis() - 60000);
        String newer = saveCollage(11);
        GalleryEditActivity gallery = tapNewest();
        GridView grid = gallery.findViewById(R.id.gs);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, ((ImageInfo) grid.getAdapter().getItem(0)).path);
        assertEquals(older, ((ImageInfo) grid.getAdapter().getItem(1)).path);

        clickRow(ShadowDialog.getLatestDialog(), gallery.getString(R.string.cj));
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditFrameActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newer, edit.getStringExtra("Editor"));
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, edit).setup().get();
        idle(1000);
        assertEquals(mode, editor.mCurFrameIndex);
        assertEquals(2, EditFrameActivity.mCurRatio);
        assertEquals(3, editor.mImageInfos.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(photos.get(i).path, ((ImageInfo) editor.mImageInfos.get(i)).path);
            assertFalse(editor.frame_context.getGestureViewAt(i).isEmpty());
        }
    }

    @Test
    public void browseShowsTheCollageAndDeleteRemovesIt() throws Exception {
        String saved = saveCollage(10);
        new SettingsStore(context, saved, "Editor").save("Infos", "{\"ScreenW\":1,\"ScreenH\":1}"); // saved on another screen
        GalleryEditActivity gallery = tapNewest();
        assertFalse(clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), gallery.getString(R.string.cj))); // Browse only
        clickRow(ShadowDialog.getLatestDialog(), gallery.getString(R.string.cg));
        Intent browse = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browse.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, browse).setup().get();
        idle(100);
        assertEquals(1, browser.mPager.getAdapter().getCount());
        assertEquals(saved, browser.mProvider.getImage(browser.mPager.getCurrentItem()).path);
        PhotoView page = browser.mPager.findViewById(R.id.kt);
        float fitted = scaleOf(page);
        pinch(page, 180, 350);
        assertTrue(scaleOf(page) > fitted * 1.5f); // spreading two fingers zooms in

        browser.findViewById(R.id.scr_browser_menu).performClick();
        clickRow(ShadowDialog.getLatestDialog(), browser.getString(R.string.scr_share_photo));
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("file://" + saved, String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));

        browser.findViewById(R.id.scr_browser_menu).performClick();
        clickRow(ShadowDialog.getLatestDialog(), browser.getString(R.string.scr_delete));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(new File(saved).exists()); // nothing goes before the user confirms
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(new File(saved).exists());
        assertFalse(new File(saved + ".db").exists());
        assertTrue(browser.isFinishing());
        GalleryEditActivity after = Robolectric.buildActivity(GalleryEditActivity.class).setup().get();
        assertEquals(0, ((GridView) after.findViewById(R.id.gs)).getAdapter().getCount());
    }
}
