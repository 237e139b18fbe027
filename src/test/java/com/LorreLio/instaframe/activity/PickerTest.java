package com.LorreLio.instaframe.activity;

import static com.LorreLio.instaframe.activity.EditorHarness.click;
import static com.LorreLio.instaframe.activity.SaveShareTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.collage.BorderPresets;
import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.utils.media.BucketInfo;
import com.LorreLio.instaframe.utils.media.MediaLoader;
import com.LorreLio.instaframe.utils.media.SeededMediaStore;
import com.caldemex.component.media.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Choosing photos: the photos-first tab and the editor's picker, over a MediaStore seeded as a device holds it. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> photos = new ArrayList<String>();

    @Before
    public void seedPhotos() throws Exception {
        SeededMediaStore.install();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
        for (int i = 0; i < colors.length; i++) {
            photos.add(SeededMediaStore.seed(context, i + 1, "p" + i + ".png", 100 + i, i < 4 ? "1" : "2", i < 4 ? "Camera" : "Pictures", colors[i]));
        }
        MediaLoader.loadBuckets(context); // the albums cached by an earlier test's run are not this device's
    }

    @Test
    public void threePhotosARatioAndALayoutOpenTheEditorWithThem() {
        ActivityController<CollageThumbsActivity> controller = Robolectric.buildActivity(CollageThumbsActivity.class).setup();
        CollageThumbsActivity tab = controller.get();
        ListView albums = tab.findViewById(R.id.m_);
        assertEquals(2, albums.getAdapter().getCount());
        click(albums, 1); // newest album first: "Pictures" (1 photo), then "Camera" (4)
        GridView grid = tab.findViewById(R.id.gs);
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) click(grid, i);
        GridView strip = tab.findViewById(R.id.ff);
        assertEquals(4, strip.getAdapter().getCount());
        click(strip, 3); // a tap on the strip gives a photo back
        assertEquals(3, strip.getAdapter().getCount());
        assertFalse(tab.mAlbumFlipperHelper.isSelected((ImageInfo) grid.getAdapter().getItem(3)));

        ((RadioButton) tab.findViewById(R.id.fi)).performClick();
        assertEquals(5, strip.getAdapter().getCount());
        click(strip, 1);
        ((RadioButton) tab.findViewById(R.id.fj)).performClick();
        assertEquals(CollageLayouts.getLayoutsByCellCount(3).size(), strip.getAdapter().getCount());
        click(strip, 1);
        tab.findViewById(R.id.fk).performClick();

        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(EditFrameActivity.class.getName(), intent.getComponent().getClassName());
        int mode = CollageLayouts.getLayoutsByCellCount(3).get(1).mode;
        assertEquals(mode, intent.getIntExtra("index", -1));
        assertEquals(1, intent.getIntExtra("ratio", -1));
        assertTrue(BorderPresets.fileExists(BorderPresets.getBorderPath(mode, 1)));
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        idle(1000);
        assertEquals(mode, editor.mCurFrameIndex);
        assertEquals(3, editor.mImageInfos.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(photos.get(3 - i), ((ImageInfo) editor.mImageInfos.get(i)).path);
            assertFalse(editor.frame_context.getGestureViewAt(i).isEmpty());
        }

        controller.pause().stop().destroy();
        CollageThumbsActivity again = Robolectric.buildActivity(CollageThumbsActivity.class).setup().get();
        assertEquals(1, again.mRatioIndex);
        assertEquals(1, again.mFrameindexs[2]);
    }

    @Test
    public void anEmptyCellOpensThePickerAndTwoPickedPhotosFillIt() {
        int mode = CollageLayouts.getLayoutsByCellCount(3).get(0).mode;
        Intent start = new Intent(context, EditFrameActivity.class).putExtra("index", mode).putExtra("ratio", 0);
        EditFrameActivity editor = Robolectric.buildActivity(EditFrameActivity.class, start).setup().get();
        idle(1000);
        editor.frame_context.getGestureViewAt(0).performClick();
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PictureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("COUNT", -1));

        PictureActivity picker = Robolectric.buildActivity(PictureActivity.class, open).setup().get();
        GridView grid = picker.findViewById(R.id.gs);
        assertEquals(5, grid.getAdapter().getCount()); // all albums' photos, newest album and photo first
        ListView menu = picker.findViewById(R.id.ms);
        click(menu, 1);
        assertEquals(4, grid.getAdapter().getCount()); // the "Camera" album
        click(grid, 0);
        click(grid, 2);
        assertEquals("(2/3)", picker.mItemText.getText().toString().replace(picker.getString(R.string.c5), ""));
        picker.findViewById(R.id.mh).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle(500);
        assertEquals(2, editor.mImageInfos.size());
        assertEquals(photos.get(3), ((ImageInfo) editor.mImageInfos.get(0)).path);
        assertEquals(photos.get(1), ((ImageInfo) editor.mImageInfos.get(1)).path);
        assertTrue(editor.frame_context.getGestureViewAt(2).isEmpty());
    }

    @Test
    public void pickingPastTheLimitIsRefused() throws Exception {
        for (int i = 5; i < 10; i++) SeededMediaStore.seed(context, i + 1, "p" + i + ".png", 100 + i, "1", "Camera", Color.GRAY);
        MediaLoader.loadBuckets(context);
        PictureActivity picker = Robolectric.buildActivity(PictureActivity.class,
                new Intent(context, PictureActivity.class).putExtra("COUNT", 2)).setup().get();
        GridView grid = picker.findViewById(R.id.gs);
        click(grid, 0);
        assertTrue(picker.findViewById(R.id.mh).isSelected());
        click(grid, 0); // a second tap gives it back
        assertFalse(picker.findViewById(R.id.mh).isSelected());
        click(grid, 0);
        assertFalse(picker.isFinishing());
        click(grid, 1); // reaching COUNT sends the photos back
        assertTrue(picker.isFinishing());
        click(grid, 2);
        ArrayList<ImageInfo> sent = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectedImages");
        assertEquals(2, sent.size());

        CollageThumbsActivity tab = Robolectric.buildActivity(CollageThumbsActivity.class).setup().get();
        click((ListView) tab.findViewById(R.id.m_), 0);
        GridView photosGrid = tab.findViewById(R.id.gs);
        assertEquals(9, photosGrid.getAdapter().getCount());
        for (int i = 0; i < 9; i++) click(photosGrid, i);
        click((ListView) tab.findViewById(R.id.m_), 1);
        click(photosGrid, 0);
        assertEquals(9, tab.mAlbumFlipperHelper.getSelectedCount());

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        album.max = 2;
        GridView albumGrid = album.findViewById(R.id.gs);
        for (int i = 0; i < 3; i++) click(albumGrid, i);
        assertEquals(2, album.mSelectedImages.size());
        click((ListView) album.findViewById(R.id.m_), 1);
        assertEquals(1, ((GridView) album.findViewById(R.id.gs)).getAdapter().getCount()); // the other album's photos
    }

    @Test
    public void anAlbumWhoseCoverIsNoImageLeavesTheOtherAlbumsInThePicker() throws Exception {
        SeededMediaStore.seed(context, 6, "d.png", 106, "3", "Downloads", Color.GRAY);
        File empty = new File(context.getCacheDir(), "empty.jpg");
        empty.createNewFile(); // an empty file: the newest row, so its album is scanned first
        SeededMediaStore.add(context, 7, empty.getPath(), 107, "4", "Broken");
        MediaLoader.loadBuckets(context);
        PictureActivity picker = Robolectric.buildActivity(PictureActivity.class,
                new Intent(context, PictureActivity.class).putExtra("COUNT", 2)).setup().get();
        ListView menu = picker.findViewById(R.id.ms);
        assertEquals(3, menu.getAdapter().getCount());
        String[] names = {"Downloads", "Pictures", "Camera"};
        for (int i = 0; i < 3; i++) assertEquals(names[i], ((BucketInfo) menu.getAdapter().getItem(i)).bucketName);
    }

    @Test
    public void theCameraButtonAddsItsPhotoToTheGrid() throws Exception {
        PictureActivity picker = Robolectric.buildActivity(PictureActivity.class,
                new Intent(context, PictureActivity.class).putExtra("COUNT", 2)).setup().get();
        picker.findViewById(R.id.mf).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(new File(photos.get(0)).toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING); // the camera writes the photo ...
        SeededMediaStore.add(context, 20, shot.getPath(), 500, "2", "Pictures"); // ... and the scanner files it
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        GridView grid = picker.findViewById(R.id.gs);
        for (int i = 0; i < 30 && grid.getAdapter().getCount() != 6; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(6, grid.getAdapter().getCount()); // every album's photos, the shot's album and the shot first
        assertEquals(shot.getPath(), ((ImageInfo) grid.getAdapter().getItem(0)).path);
    }
}
