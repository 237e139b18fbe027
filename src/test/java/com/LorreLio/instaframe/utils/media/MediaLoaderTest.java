package com.LorreLio.instaframe.utils.media;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.LorreLio.instaframe.f.ImageLibrary;
import com.caldemex.component.ImageLoaderTest;
import com.caldemex.component.media.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Albums and photos from a seeded MediaStore, and the picked photos' trip through an Intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** MediaStore's image table in SQLite, answering queries as the platform provider builds them. */
    public static class SeededMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER,"
                    + " orientation INTEGER, _size INTEGER, width INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return db.rawQuery("SELECT " + TextUtils.join(",", columns) + " FROM images WHERE (" + selection + ") ORDER BY " + order, args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("images", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private String seed(long id, String name, long date, String bucketId, String bucket) throws Exception {
        final String path = ImageLoaderTest.photo(context, name, 40, 30, Color.GRAY);
        final ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", path);
        row.put("date_modified", date);
        row.put("orientation", 0);
        row.put("_size", 100);
        row.put("width", 40);
        row.put("bucket_id", bucketId);
        row.put("bucket_display_name", bucket);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return path;
    }

    @Test
    public void albumsAndPhotosComeNewestFirst() throws Exception {
        Robolectric.buildContentProvider(SeededMediaStore.class).create(MediaStore.AUTHORITY);
        final String old = seed(1, "old.png", 100, "1", "Camera");
        final String newest = seed(2, "newest.png", 300, "1", "Camera");
        final String middle = seed(3, "middle.png", 200, "2", "Screenshots");
        seed(4, "insta.png", 400, "3", "Instagram");

        final List buckets = MediaLoader.loadBuckets(context);
        assertEquals(2, buckets.size());
        assertEquals("Screenshots", ((BucketInfo) buckets.get(0)).bucketName);
        final BucketInfo camera = (BucketInfo) buckets.get(1);
        assertEquals(newest, camera.coverImage.path);
        assertEquals(2, camera.photoCount);

        final List photos = ImageLibrary.getInstance().getImages();
        ImageLibrary.getInstance().reload();
        assertEquals(3, photos.size());
        assertEquals(newest, ((ImageInfo) photos.get(0)).path);
        assertEquals(middle, ((ImageInfo) photos.get(1)).path);
        assertEquals(old, ((ImageInfo) photos.get(2)).path);
    }

    @Test
    public void selectedImagesSurviveAnIntent() throws Exception {
        final ImageInfo info = new ImageInfo(ImageLoaderTest.photo(context, "picked.png", 40, 30, Color.RED));
        info.effect = 3;
        info.filterIndex = 5;
        final ArrayList<ImageInfo> picked = new ArrayList<ImageInfo>();
        picked.add(info);
        final Parcel parcel = Parcel.obtain();
        new Intent().putParcelableArrayListExtra("selectedImages", picked).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(ImageInfo.class.getClassLoader());
        final ArrayList<ImageInfo> back = received.getParcelableArrayListExtra("selectedImages");
        assertEquals(picked, back);
        assertEquals(3, back.get(0).effect);
        assertEquals(5, back.get(0).filterIndex);
        assertEquals(40, back.get(0).getWidth());
        assertEquals(info.date, back.get(0).date);
    }
}
