package com.dorlelor.adsdk.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlelor.adsdk.exception.ExceptionHandlers;

/**
 * Key-value tables ("user module", optimize_info, pkg_referrer_info) in one SQLite database. Table
 * names are quoted because "user module" contains a space; keys and values go in as parameters.
 */
public class SettingsProvider extends SQLiteOpenHelper {
    private static final String[] TABLES = {"user module", "optimize_info", "pkg_referrer_info"};

    public SettingsProvider(Context context) {
        super(context.getApplicationContext(), "pingstart_settings.db", null, 1);
    }

    private static String quote(String table) {
        return "\"" + table.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (key TEXT PRIMARY KEY, value TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(String table, String key, Object value) {
        try {
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value == null ? null : String.valueOf(value));
            getWritableDatabase().insertWithOnConflict(quote(table), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }

    /**
     * Returns null when the key is absent.
     */
    public synchronized String query(String table, String key) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(quote(table), new String[]{"value"}, "key = ?",
                    new String[]{key}, null, null, null);
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void delete(String table, String key) {
        try {
            getWritableDatabase().delete(quote(table), "key = ?", new String[]{key});
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }

    public synchronized void clearTable(String table) {
        try {
            getWritableDatabase().delete(quote(table), null, null);
        } catch (Exception e) {
            ExceptionHandlers.getHandler().handleException(e);
        }
    }
}
