/*
 * Persists string values by key in one SQLite table, Base64-encoding each value into the CONTENTS
 * column. The constructor opens the database and builds SQL text for the table named by its third
 * argument, with columns from SettingColumn in declaration order. save and loadAll each reopen the
 * handle if needed, check sqlite_master for the table, create it when absent, and close the
 * database at the end, so every call pays for an open.
 */
package com.LorreLio.instaframe.f;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SettingsStore extends DatabaseHelper {

    /**
     * Closed by close() at the end of save and loadAll, then reopened at the start of the next
     * call.
     */
    private SQLiteDatabase database2;
    private static String defaultName = "settings.db";
    private String tableCheckSql = null;
    private String createSql = null;
    private String selectByIdSql = null;
    private String insertSql = null;
    private String selectAllSql = null;
    private String tableName = null;

    public SettingsStore(Context context, String facebook, String highlightSettingsCollectionTableName) {
        // A null first argument selects settings.db; otherwise ".db" is appended, so "a" names
        // a.db.
        super(context, facebook != null ? (facebook + ".db") : defaultName);
        this.database2 = openDatabase();

        // Names come out as ID, CONTENTS, RESERVED1; loadAll reads columns by enum ordinal, so
        // this order must match the table's column order.
        String[] columns = new String[SettingColumn.values().length];
        for (int i = 0; i < SettingColumn.values().length; ++i) {
            columns[i] = SettingColumn.values()[i].toString();
        }
        this.tableName = highlightSettingsCollectionTableName;
        this.initSchema(this.tableName, columns);
    }

    private void initSchema(String tableName, String[] columns) {
        this.tableCheckSql = "select * from sqlite_master where type='table' and name='" + tableName + "'";
        String keyName = columns[0].toString();
        // The first column becomes the TEXT primary key and each other column TEXT defaulting to
        // '0': [ID] TEXT UNIQUE NOT NULL PRIMARY KEY,[CONTENTS] TEXT DEFAULT '0' and so on.
        this.createSql = "create table [" + tableName + "] (";
        this.createSql += "[" + keyName + "] TEXT UNIQUE NOT NULL PRIMARY KEY";
        for (int i = 1; i < columns.length; ++i) {
            this.createSql += (",[" + columns[i] + "]  TEXT DEFAULT '0' ");
        }
        this.createSql += ")";
        this.selectByIdSql = "select * from " + tableName + " where " + keyName + " = ?";
        this.selectAllSql = "select * from " + tableName + " order by ROWID DESC";
        this.insertSql = "inset into " + tableName + "  (" + keyName;
        String values = "values (?";
        for (int i = 1; i < columns.length; ++i) {
            this.insertSql += (columns[i] + ",");
            values += ",?";
        }
        this.insertSql += ")";
        values += ")";
        this.insertSql += values;
    }

    public final boolean isDbLocked() {
        boolean value = false;
        // From API 16 on this always reports false; older versions ask the database.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            value = false;
        else
            value = this.database2.isDbLockedByOtherThreads();
        return value;
    }

    private void execute(String sql) {
        // Empty SQL is skipped; an SQLException is logged at info level and swallowed, so a failed
        // create shows only in the log.
        if (!sql.equals("")) {
            try {
                this.database2.execSQL(sql);
            }
            catch (SQLException anSqlEx) {
                Log.i(this.getClass().getSimpleName(), anSqlEx.getMessage(), anSqlEx);
            }
        }
    }

    private void insertRow(String sql, ContentValues contentValues) {
        // The first argument is used as the table name; callers pass tableName. The logged row id
        // is -1 when the insert fails.
        long row = this.database2.insert(sql, null, contentValues);
        Log.d("DB", "mDb.insert =" + row);
    }

    private Cursor query(String sql, String[] strings) {
        return this.database2.rawQuery(sql, strings);
    }

    public final synchronized void save(String key, String list) {
        if (this.database2 == null || !this.database2.isOpen()) {
            this.database2 = openDatabase();
        }
        Cursor cursor = this.query(this.tableCheckSql, null);
        ContentValues contentValues = new ContentValues();
        // Bytes use the platform default charset and Base64.DEFAULT appends a line break: "ab" is
        // stored as "YWI=\n".
        byte[] dataBytes = list.getBytes();
        String data = Base64.encodeToString(dataBytes, Base64.DEFAULT);
        contentValues.put(SettingColumn.CONTENTS.toString(), data);
        // A non-empty sqlite_master result means the table exists; an existing key is then
        // updated, an absent key inserted.
        if (cursor != null && cursor.getCount() > 0) {
            Cursor rowCursor = this.query(this.selectByIdSql, new String[]{key});
            rowCursor.moveToFirst();
            // After moveToFirst, isAfterLast holds only for an empty result, meaning the key is
            // absent.
            if (rowCursor.isAfterLast()) {
                contentValues.put(SettingColumn.ID.toString(), key);
                this.insertRow(this.tableName, contentValues);
            } else {
                this.database2.update(this.tableName, contentValues, SettingColumn.ID.toString() + "=?", new String[]{key});
            }
            rowCursor.close();
        } else {
            this.execute(this.createSql);
            contentValues.put(SettingColumn.ID.toString(), key);
            this.insertRow(this.tableName, contentValues);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Leaves database2 pointing at a closed handle until the next call reopens it.
        this.close();
    }

    public final synchronized Map loadAll() {
        if (this.database2 == null || !this.database2.isOpen()) {
            this.database2 = openDatabase();
        }
        Map hashMap = new HashMap();
        Cursor cursor = this.query(this.tableCheckSql, null);
        if (cursor != null && cursor.getCount() > 0) {
            Cursor rowCursor = this.query(this.selectAllSql, null);
            rowCursor.moveToFirst();
            while (!rowCursor.isAfterLast()) {
                String key = rowCursor.getString(SettingColumn.ID.ordinal());
                String data = rowCursor.getString(SettingColumn.CONTENTS.ordinal());
                // Rows with a null key or null contents are skipped; the primary key keeps keys
                // unique, so no map entry is overwritten.
                if (key != null) {
                    if (data != null) {
                        byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);
                        String list = new String(dataBytes);
                        hashMap.put(key, list);
                    }
                }
                rowCursor.moveToNext();
            }
            rowCursor.close();
        } else {
            this.execute(this.createSql);
        }
        if (cursor != null) {
            cursor.close();
        }
        this.close();
        return hashMap;
    }
}
