/*
 * Keeps diary entries in the MyDiary table for the user the SessionManager reports, offering
 * insert, listing, lookup by date or ID, text search, update by date and deletion. A single lazily
 * built instance is shared. Its data methods each take a fresh handle from the helper into the
 * shared sqLiteDatabase field, and all except isExist close that handle in a finally block. Each
 * query maps rows to MyDiaryItem objects through the diary_ID, diary_content and diary_date
 * columns.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.MyDiaryItem;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DatSourceMyDiary {
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Created on the first getInstance call; any Context given on a later call is ignored.
     */
    public static DatSourceMyDiary datSourceMyDiary = null;
    SessionManager sessionManager;

    private DatSourceMyDiary(Context context) {

        this.databaseHelper = DatabaseHelper.getInstance(context);
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized DatSourceMyDiary getInstance(Context context) {

        if (datSourceMyDiary == null) {
            datSourceMyDiary = new DatSourceMyDiary(context);
        }
        return datSourceMyDiary;
    }

    /**
     * Reuses a handle that is still open and fetches a writable one only when none is held or the
     * held one is closed.
     */
    public void open() {
        if (sqLiteDatabase == null)
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        else if (!sqLiteDatabase.isOpen())
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

    }

    /**
     * Closes the held handle only when one exists and is open; otherwise it does nothing.
     */
    public void close() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen())
            this.sqLiteDatabase.close();
    }
    /**
     * Counts the current user's entries through the size of a full select. The finally block
     * closes the cursor and the handle on both return paths.
     */
    public int getCount() {
        this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
        Cursor cursor = null;
        int record = 0;
        try {

            String sql = "Select * from MyDiary where LoggedUserID=?";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{loggedUserId()});
            if (cursor.getCount() == 0)
                return 0;
            else
                record = cursor.getCount();

        } finally {
            if (cursor != null)
                cursor.close();
            this.sqLiteDatabase.close();
        }
        return record;

    }

    /**
     * Adds one entry for the session user and reports true when insert returns a row ID, since
     * insert returns -1 on failure.
     */
    public boolean insert(String diaryContent,String diaryDate) {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        long record;
        try {

            ContentValues values = new ContentValues();
            values.put("diary_content", diaryContent);
            values.put("diary_date",diaryDate);
            values.put("LoggedUserID",sessionManager.getUserid());
            record = this.sqLiteDatabase.insert("MyDiary", null,
                    values);
            if (record >= 1)
                return true;
            else
                return false;

        } finally {
            this.sqLiteDatabase.close();
        }
    }




    /**
     * Deletes every entry that belongs to the current session user.
     */
    public void delete() {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        try {

            this.sqLiteDatabase.delete("MyDiary","LoggedUserID=?" , new String[]{loggedUserId()});

        } finally {
            this.sqLiteDatabase.close();
        }

    }

    /**
     * Lists all of the current user's entries, highest diary_ID first; an empty cursor gives an
     * empty list because moveToFirst then leaves it after the last row.
     */
    public ArrayList<MyDiaryItem> getRecords() {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<MyDiaryItem> arrayList = new ArrayList<MyDiaryItem>();
            String sql = "select * from MyDiary where LoggedUserID=? order by diary_ID desc";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{loggedUserId()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MyDiaryItem trans = new MyDiaryItem();
                trans.setDiary_ID(cursor.getString(cursor
                        .getColumnIndex("diary_ID")));
                trans.setDiary_content(cursor.getString(cursor
                        .getColumnIndex("diary_content")));
                trans.setDiary_date(cursor.getString(cursor
                        .getColumnIndex("diary_date")));

                arrayList.add(trans);
                cursor.moveToNext();

            }
            return arrayList;
        } finally {
            if (cursor != null)
                cursor.close();
            this.sqLiteDatabase.close();
        }
    }
    /**
     * Matches diary_date by exact equality, so the argument must be written exactly as the value
     * was stored by insert.
     */
    public ArrayList<MyDiaryItem> getRecords(String diaryDate) {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<MyDiaryItem> arrayList = new ArrayList<MyDiaryItem>();
            String sql = "select * from MyDiary where diary_date=? and LoggedUserID=?";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{diaryDate, loggedUserId()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MyDiaryItem trans = new MyDiaryItem();
                trans.setDiary_ID(cursor.getString(cursor
                        .getColumnIndex("diary_ID")));
                trans.setDiary_content(cursor.getString(cursor
                        .getColumnIndex("diary_content")));
                trans.setDiary_date(cursor.getString(cursor
                        .getColumnIndex("diary_date")));

                arrayList.add(trans);
                cursor.moveToNext();

            }
            return arrayList;
        } finally {
            if (cursor != null)
                cursor.close();
            this.sqLiteDatabase.close();
        }
    }
    public ArrayList<MyDiaryItem> getRecordsSearch(String diaryContent) {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<MyDiaryItem> arrayList = new ArrayList<MyDiaryItem>();
            // The search text is bound as an argument so quotes in it cannot alter the query
            String sql = "select * from MyDiary where diary_content like ? and LoggedUserID=?";
            // Wrapping the text in % gives a substring match. An empty string becomes %% and
            // matches every entry of the user, and any % or _ in the text act as wildcards. SQLite
            // LIKE ignores case for ASCII letters by default.
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{"%" + diaryContent + "%", loggedUserId()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MyDiaryItem trans = new MyDiaryItem();
                trans.setDiary_ID(cursor.getString(cursor
                        .getColumnIndex("diary_ID")));
                trans.setDiary_content(cursor.getString(cursor
                        .getColumnIndex("diary_content")));
                trans.setDiary_date(cursor.getString(cursor
                        .getColumnIndex("diary_date")));

                arrayList.add(trans);
                cursor.moveToNext();

            }
            return arrayList;
        } finally {
            if (cursor != null)
                cursor.close();
            this.sqLiteDatabase.close();
        }
    }

    /**
     * Obtains its own readable handle, so it does not depend on open() or on the state left by
     * another method.
     */
    public boolean isExist(String diaryId)
    {
        this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
        // Returns true when an entry with this ID exists for the current user. Only the cursor is
        // closed here; the handle stays open in the field.
        Cursor cursor = this.sqLiteDatabase.rawQuery("select * from MyDiary where diary_ID=? and LoggedUserID=?", new String[]{diaryId, loggedUserId()});
        try {
            if (cursor != null && cursor.getCount() > 0) {

                return true;
            } else {

                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * Joins MyDiary to Question on MyDiaryID, keeping rows where isImpMarked is '1' and
     * MyDiary_LangID equals langId. The distinct keyword collapses repeated rows when several
     * marked questions join to the same diary row.
     */
    public ArrayList<MyDiaryItem> getMyDiaryOfImpQuestions(String langId) {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<MyDiaryItem> arrayList = new ArrayList<MyDiaryItem>();
            String sql =
                    "select distinct(m.MyDiaryID),m.MyDiaryName from MyDiary m inner join Question q on m.MyDiaryID=q.MyDiaryID where q.isImpMarked='1' and m.MyDiary_LangID=?";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{langId});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MyDiaryItem trans = new MyDiaryItem();
                trans.setDiary_ID(cursor.getString(cursor
                        .getColumnIndex("diary_ID")));
                trans.setDiary_content(cursor.getString(cursor
                        .getColumnIndex("diary_content")));
                trans.setDiary_date(cursor.getString(cursor
                        .getColumnIndex("diary_date")));

                arrayList.add(trans);
                cursor.moveToNext();

            }
            return arrayList;
        } finally {
            if (cursor != null)
                cursor.close();
            this.sqLiteDatabase.close();
        }
    }

    /**
     * Returns true whenever execSQL completes, whether or not a row matched, because execSQL
     * reports no row count.
     */
    public boolean deleteByID(String syncId) {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        try {
            String sql = "DELETE FROM MyDiary WHERE diary_ID = ? and LoggedUserID=?";
            this.sqLiteDatabase.execSQL(sql, new Object[]{syncId, loggedUserId()});

        } finally {
            this.sqLiteDatabase.close();
        }
        return true;
    }

    /**
     * Replaces diary_content on every current-user entry dated diarydate and returns how many rows
     * changed. The result is 0 when no such entry exists, because nothing is inserted.
     */
    public int update(String diarydate,String diary) {
        int records = 0;
        try {
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("diary_content", diary);

            records =   this.sqLiteDatabase.update("MyDiary", values,
                    "diary_date = ?  and LoggedUserID=?",
                    new String[]{diarydate, loggedUserId()});
            return records;

        } finally {
            this.sqLiteDatabase.close();
        }
    }
    /**
     * The loop replaces trans on each pass, so the result is the last matching row the cursor
     * visits, or null when the current user has no entry with that ID.
     */
    public MyDiaryItem getRecordsByID(String diary_id) {
        Cursor cursor = null;
        MyDiaryItem trans = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<MyDiaryItem> arrayList = new ArrayList<MyDiaryItem>();
            String sql = "select * from MyDiary where diary_ID=? and LoggedUserID=?";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{diary_id, loggedUserId()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                trans = new MyDiaryItem();
                trans.setDiary_ID(cursor.getString(cursor
                        .getColumnIndex("diary_ID")));
                trans.setDiary_content(cursor.getString(cursor
                        .getColumnIndex("diary_content")));
                trans.setDiary_date(cursor.getString(cursor
                        .getColumnIndex("diary_date")));

                cursor.moveToNext();

            }
        } finally {
            if (cursor != null)
                cursor.close();
            this.sqLiteDatabase.close();
        }
        return trans;
    }

    /**
     * Converts the session user ID to text for the bound LoggedUserID argument. It is read again
     * on every query, so results follow whichever user the session reports at that time.
     */
    private String loggedUserId() {
        return String.valueOf(sessionManager.getUserid());
    }
}
