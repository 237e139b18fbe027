package com.LorreLio.instaframe.utils.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.caldemex.component.ImageLoaderTest;

import org.robolectric.Robolectric;

import java.io.File;

/** MediaStore's image table in SQLite, answering queries as the platform provider builds them; tests seed photos in it. */
public class SeededMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a fresh, empty store as the MediaStore authority. */
    public static void install() {
        Robolectric.buildContentProvider(SeededMediaStore.class).create(MediaStore.AUTHORITY);
    }

    /** Writes a w x h PNG of the colour and adds its row to the album, as a device's media scanner does. */
    public static String seed(Context context, long id, String name, long date, String bucketId, String bucket,
                              int color) throws Exception {
        return add(context, id, ImageLoaderTest.photo(context, name, 40, 30, color), date, bucketId, bucket);
    }

    /** Adds the row of a photo file that is already on the device, as the media scanner does. */
    public static String add(Context context, long id, String path, long date, String bucketId, String bucket) {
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
    public int delete(Uri uri, String selection, String[] args) {
        final Cursor rows = db.rawQuery("SELECT _data FROM images WHERE " + selection, args);
        while (rows.moveToNext()) new File(rows.getString(0)).delete(); // the platform's store deletes the files too
        rows.close();
        return db.delete("images", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
