/*
 * Keeps one sync timestamp per module name in the SyncTable SQLite table, through a single shared
 * instance built on DatabaseHelper. Each data method takes a handle from the helper into the
 * sqLiteDatabase field, runs one statement or query, and closes that handle in a finally block, so
 * none of them needs open() first. open() and close() act on the same field, and the next data
 * call replaces and closes whatever handle they left there.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.SyncTable;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogSyncTable {

    private DatabaseHelper databaseHelper;
    /**
     * Reassigned by open() and by every data method, so it holds whichever handle was taken last.
     */
    private SQLiteDatabase sqLiteDatabase;
    public static DataSourceLogSyncTable dataSourceLogNews = null;


    private DataSourceLogSyncTable(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; only the first caller's
     * Context reaches DatabaseHelper.
     */
    public static synchronized DataSourceLogSyncTable getInstance(
            Context context) {
        if (dataSourceLogNews == null) {
            dataSourceLogNews = new DataSourceLogSyncTable(context);
        }
        return dataSourceLogNews;
    }


    /**
     * Takes a new handle only when none exists or the current one is closed, so repeated calls
     * keep one open handle.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    /**
     * Does nothing on a null or already closed handle, so a second call is harmless.
     */
    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Counts rows in News by loading them all into a cursor and returning its size, 0 for an empty
     * table.
     */
    public int getCount() {
        Cursor cursor = null;
        int count = 0;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            String sQuery = "Select * from News";
            cursor = sqLiteDatabase.rawQuery(sQuery, null);
            if (cursor.getCount() == 0) {
                count = 0;
            } else {
                count = cursor.getCount();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return count;
    }

    /**
     * Returns true when insert yields a row ID of 1 or more and false on its -1 failure result; it
     * does not check for an existing row for the module, which isModuleExist does.
     */
    public boolean insert(String module, String date) {

        long lSuccess = 0;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {

            ContentValues cv = new ContentValues();
            cv.put("sync_module", module);
            cv.put("sync_modified", date);
            lSuccess = sqLiteDatabase.insert("SyncTable", null, cv);

        } finally {
            sqLiteDatabase.close();
        }
        return lSuccess >= 1;
    }

    /**
     * Sets sync_modified on each row with this sync_module and returns the number changed, 0 when
     * the module has no row.
     */
    public int update(String module, String modifiedDate) {

        int iUpdateID = 0;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("sync_modified", modifiedDate);
            iUpdateID = sqLiteDatabase.update("SyncTable", cv,
                    "sync_module = ?  ", new String[]{String.valueOf(module)});

        } finally {
            sqLiteDatabase.close();
        }
        return iUpdateID;

    }

    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("SyncTable", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Maps each row to a SyncTable bean in query order; an empty table gives an empty list, as
     * moveToFirst then leaves the cursor after the last row.
     */
    public ArrayList<SyncTable> getRecords() {
        Cursor cursor = null;
        ArrayList<SyncTable> arrayListSync = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayListSync = new ArrayList<>();

            String selectQuery = "select * from SyncTable";
            cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SyncTable syncTable = new SyncTable();
                syncTable.setSyncID(cursor.getString(cursor.getColumnIndex("SyncID")));
                syncTable.setSync_module(cursor.getString(cursor.getColumnIndex("sync_module")));
                syncTable.setSync_modified(cursor.getString(cursor.getColumnIndex("sync_modified")));
                arrayListSync.add(syncTable);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrayListSync;
    }

    /**
     * The finally block still closes the cursor and the handle after the return value is computed
     * inside try.
     */
    public boolean isModuleExist(String module) {

        sqLiteDatabase = databaseHelper.getReadableDatabase();

        String selectQuery = "select * from SyncTable where sync_module=?";

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(module)});

            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }


    /**
     * Returns sync_modified of the first matching row, or null when none matches; the loop returns
     * on its first pass, so later rows are not read.
     */
    public String getSyncDateByModule(String module) {

        sqLiteDatabase = databaseHelper.getReadableDatabase();

        String selectQuery = "select * from SyncTable where sync_module=?";

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(module)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    return cursor.getString(cursor.getColumnIndex("sync_modified"));
                }
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns true whenever execSQL does not throw, whether or not a row had that SyncID.
     */
    public boolean deleteByID(String syncID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM SyncTable WHERE SyncID = ?", new Object[]{String.valueOf(syncID)});
        } finally {
            sqLiteDatabase.close();
        }
        return true;
    }
}
