/*
 * Opens and caches one writable SQLite handle for a subclass, resolving the file path and forcing
 * the schema version to 1. openDatabase is synchronized and reuses the cached handle while it is
 * open and writable; otherwise it opens a new one, swaps it into the cache and closes the old one.
 * The initializing flag, shared with close, makes a re-entrant open or a close during opening fail
 * fast.
 */
package com.LorreLio.instaframe.f;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

public abstract class DatabaseHelper {
    private static final String logTag = DatabaseHelper.class.getSimpleName();
    private final String   databaseName;
    private final Context   context;
    private SQLiteDatabase  database = null;
    /**
     * True only while openDatabase is building a handle; both methods are synchronized, so only
     * the same thread calling back in can see it set.
     */
    private boolean initializing = false;

    public DatabaseHelper(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    public final synchronized SQLiteDatabase openDatabase() {
        if (this.database != null && this.database.isOpen() && !this.database.isReadOnly()) {
            return this.database;
        }

        if (this.initializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            this.initializing = true;
            String path;
            if (this.databaseName == null) {
                // A null name yields an in-memory database that is gone once closed.
                sqLiteDatabase = SQLiteDatabase.create(null);
            }
            else {
                path = this.databaseName;
                // Relative names go under the app data directory, so "settings.db" becomes
                // dataDir/databases/settings.db; names starting with the separator are used as
                // given.
                path = path.startsWith(File.separator) ? path : context.getApplicationInfo().dataDir + "/databases/" + path;
                String dirPath;
                // A trailing separator is dropped so the path names a file rather than a
                // directory.
                dirPath = path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
                File databaseFile = new File(dirPath);
                File file = databaseFile.getParentFile();
                // Parent directories are created first so a new database file has a folder to live
                // in.
                if (!file.exists()) {
                    file.mkdirs();
                }
                sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFile.getPath(), null);
            }

            int version = sqLiteDatabase.getVersion();
            // Any version other than 1, including 0 for a new file, is reset to 1 inside a
            // transaction; a higher version is logged but still overwritten.
            if (version != 1) {
                sqLiteDatabase.beginTransaction();
                try {
                    if (version > 1) {
                        Log.wtf(logTag, "Can't downgrade read-only database from version " + version + " to " + 1 + ": " + sqLiteDatabase.getPath());
                    }

                    sqLiteDatabase.setVersion(1);
                    sqLiteDatabase.setTransactionSuccessful();
                }
                finally {
                    sqLiteDatabase.endTransaction();
                }
            }
            success = true;
            return sqLiteDatabase;
        }
        finally {
            this.initializing = false;
            // On failure only the new handle is closed and the cached one is kept; on success the
            // previous cached handle is closed, errors ignored, and replaced.
            if (!success) {
                if (sqLiteDatabase != null)
                    sqLiteDatabase.close();
            }
            else {
                if (this.database != null) {
                    try {
                        this.database.close();
                    }
                    catch (Exception ex2) {
                    }
                }
                this.database = sqLiteDatabase;
            }
        }
    }

    public final synchronized void close() {
        if (initializing) throw new IllegalStateException("Closed during initialization");

        if (database != null && database.isOpen()) {
            database.close();
            // Clearing the field makes the next openDatabase open a fresh handle; anyone holding
            // the old reference keeps a closed database.
            database = null;
        }
    }
}
