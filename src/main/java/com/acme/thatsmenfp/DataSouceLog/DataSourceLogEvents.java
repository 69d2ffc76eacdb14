/*
 * Reads and writes rows of the Events table through the shared DatabaseHelper, turning each row
 * into an Events bean. getInstance keeps one instance per process. Each query or write method
 * fetches its own handle into the sqLiteDatabase field and closes it in a finally block, so none
 * of them needs open() to be called first. Because those methods leave the field holding a closed
 * handle, open() checks isOpen and fetches a fresh writable handle, and close() returns at once
 * when the field was never set.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Events;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogEvents {

    /**
     * Created lazily by getInstance; it is public and non-final, so other code can read or replace
     * it.
     */
    public static DataSourceLogEvents dataSourceLogEvents;
    private DatabaseHelper databaseHelper;
    /**
     * Shared by every method. Each data method overwrites it, so a handle taken by open() is
     * replaced and then closed by the next query or write.
     */
    private SQLiteDatabase sqLiteDatabase;

    private DataSourceLogEvents(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so two threads cannot both build an instance. Only the context from the first
     * call is used to obtain the helper; later context arguments are ignored.
     */
    public synchronized static DataSourceLogEvents getInstance(Context context) {
        if (dataSourceLogEvents == null) {
            dataSourceLogEvents = new DataSourceLogEvents(context);
        }
        return dataSourceLogEvents;
    }

    public void open() {

        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();

        }

    }

    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }


    }

    /**
     * Counts rows by fetching every row with select * and reading the cursor's row count: three
     * stored events give 3, and an empty table gives 0.
     */
    public int getCount() {
        String Query = "Select * from Events";
        Cursor cursor = null;

        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery(Query, null);

            if (cursor.getCount() == 0) {
                return 0;
            }

            return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }

    }

    public boolean insert(String title, String description, String date, String is_notified) {


        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", title);
            contentValues.put("description", description);
            contentValues.put("date", date);
            contentValues.put("is_notified", is_notified);

            // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails.
            long l = sqLiteDatabase.insert("Events", null, contentValues);

            // A failure's -1 gives false, and a new row ID such as 1 or 42 gives true.
            return l >= 1;
        } finally {
            sqLiteDatabase.close();
        }


    }

    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // A null where clause removes every row in Events.
            sqLiteDatabase.delete("Events", null, null);
        } finally {
            sqLiteDatabase.close();
        }


    }

    public ArrayList<Events> getRecords() {
        String Query = "select * from Events order by date asc";
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            ArrayList<Events> list = new ArrayList<Events>();

            cursor = sqLiteDatabase.rawQuery(Query, null);

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Events events = new Events();
                events.setID(cursor.getString(cursor.getColumnIndex("ID")));
                events.setDate(cursor.getString(cursor.getColumnIndex("date")));
                events.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                events.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                events.setIs_notified(cursor.getString(cursor.getColumnIndex("is_notified")));
                list.add(events);
                cursor.moveToNext();
            }
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            sqLiteDatabase.close();
        }


    }

    /**
     * Returns a list even though it filters on ID, so no match gives an empty list. The ID column
     * is not copied into these beans.
     */
    public ArrayList<Events> getRecordsByID(String ID) {
        String Query = "select * from Events where ID=?";
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Events> list = new ArrayList<Events>();
            // String.valueOf on a null String yields the text "null", so a null ID is bound as
            // that text rather than as SQL NULL.
            cursor = sqLiteDatabase.rawQuery(Query, new String[]{String.valueOf(ID)});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Events events = new Events();
                events.setDate(cursor.getString(cursor.getColumnIndex("date")));
                events.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                events.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                events.setIs_notified(cursor.getString(cursor.getColumnIndex("is_notified")));
                list.add(events);
                cursor.moveToNext();
            }
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }


    }

    public boolean deleteByID(String ID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // execSQL gives no affected-row count, so the true returned below does not show
            // whether any row matched.
            sqLiteDatabase.execSQL("DELETE FROM Events WHERE ID = ?", new Object[]{String.valueOf(ID)});
        } finally {
            sqLiteDatabase.close();
        }


        return true;


    }

    public int update(String title, String description, String date, String is_notified, String ID) {
        System.out.println("updated");

        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("title", title);
            contentValues.put("description", description);
            contentValues.put("date", date);
            contentValues.put("is_notified", is_notified);

            // Returns the number of rows changed: 1 when one event has this ID, 0 when none does.
            return sqLiteDatabase.update("Events",
                    contentValues,
                    "ID = ?", new String[]{String.valueOf(ID)});

        } finally {
            sqLiteDatabase.close();
        }


    }


}
