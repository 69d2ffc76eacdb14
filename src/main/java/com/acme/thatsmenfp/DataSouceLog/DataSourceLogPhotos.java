/*
 * Stores photo entries in the Photos table, scoped to the logged-in user. Every read, update and
 * delete on Photos filters on LoggedUserID and every insert stamps it, using the user id that
 * SessionManager returns at the moment of the call, so switching the session user changes which
 * rows the same calls see. Each method puts a fresh handle from DatabaseHelper into the shared
 * sqLiteDatabase field and closes it in finally, so callers need not call open() first. Rows come
 * back as Photos beans holding the columns as strings. Only getRecordsByMarkerID also fills ID,
 * which update and deleteByID need.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Photos;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DataSourceLogPhotos {


    /**
     * Replaced by each data method and closed again in its finally block, so between calls it
     * normally holds a closed handle.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    SessionManager sessionManager;
    /**
     * Singleton slot written by getInstance. Because it is public and static, other code can also
     * read or replace it.
     */
    public static DataSourceLogPhotos dataSourceLogPhotos;

    /**
     * The SessionManager is built once from the first Context. getUserid is called again in every
     * method instead of storing the id here.
     */
    private DataSourceLogPhotos(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
        sessionManager = new SessionManager(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. A Context passed after
     * that is not used.
     */
    public static synchronized DataSourceLogPhotos getInstance(Context context) {
        if (dataSourceLogPhotos == null) {
            dataSourceLogPhotos = new DataSourceLogPhotos(context);
        }
        return dataSourceLogPhotos;
    }

    /**
     * Obtains a writable handle only if none exists yet or the current one is closed.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else {
            if (!sqLiteDatabase.isOpen()) {

                sqLiteDatabase = databaseHelper.getWritableDatabase();

            }
        }
    }

    /**
     * Only a handle that was fetched and is still open gets closed. A null field means there is
     * nothing to close.
     */
    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else {
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
    }


    /**
     * Counts only the current user's photos. For example, if the user has 3 rows the result is 3,
     * and the empty case returns 0 from inside try while finally still closes both cursor and
     * database.
     */
    public int getCount() {
        Cursor cursor = null;
        int count;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            String selectQuery = "Select * from Photos where LoggedUserID=?";
            // String.valueOf converts the session's user id to text so it can be bound as the
            // query argument.
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(sessionManager.getUserid())});
            if (cursor.getCount() == 0) {
                return 0;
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
     * Stores one photo row for the current user. ID is not supplied, so its value comes from the
     * table definition. The result is true only when the returned row id is 1 or more, since
     * insert returns -1 on failure.
     */
    public boolean insert(String photo,String caption,String description,String marker_id,String date_time,String is_sync) {

        System.out.println("inseeted");


        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("photo", photo);
            values.put("caption",caption);
            values.put("description",description);
            values.put("marker_id",marker_id);
            values.put("date_time",date_time);
            values.put("is_sync",is_sync);
            values.put("LoggedUserID",sessionManager.getUserid());

            // Returning from inside try still runs finally, so the database is closed after the
            // insert result has been computed.
            return sqLiteDatabase.insert("Photos", null, values) >= 1;
        } finally {
            sqLiteDatabase.close();
        }


    }

    /**
     * Works like insert except that it ignores the marker_id argument and stores "0", so these
     * rows belong to no marker; getRecordsByMarkerID("0") returns them.
     */
    public boolean insert_mymemory(String photo,String caption,String description,String marker_id,String date_time,String is_sync) {

        System.out.println("inseeted");


        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("photo", photo);
            values.put("caption",caption);
            values.put("description",description);
            values.put("marker_id","0");
            values.put("date_time",date_time);
            values.put("is_sync",is_sync);
            values.put("LoggedUserID",sessionManager.getUserid());

            return sqLiteDatabase.insert("Photos", null, values) >= 1;
        } finally {
            sqLiteDatabase.close();
        }


    }


    /**
     * Removes only the current user's rows. Other users' photos stay in the table.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("Photos", "LoggedUserID=?",
                    new String[]{String.valueOf(sessionManager.getUserid())});
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns all of the current user's photos. These beans do not carry ID, so they cannot be
     * passed straight to update or deleteByID.
     */
    public ArrayList<Photos> getRecords() {

        Cursor cursor = null;
        ArrayList<Photos> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            // SQLite treats == the same as =, so this filters exactly like the other LoggedUserID
            // queries.
            String query = "select * from Photos where LoggedUserID==?";
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Photos answerBean = new Photos();


                answerBean.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                answerBean.setCaption(cursor.getString(cursor.getColumnIndex("caption")));
                answerBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                answerBean.setMarker_id(cursor.getString(cursor.getColumnIndex("marker_id")));
                answerBean.setDate_time(cursor.getString(cursor.getColumnIndex("date_time")));
                answerBean.setIs_sync(cursor.getString(cursor.getColumnIndex("is_sync")));

                record.add(answerBean);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }

            sqLiteDatabase.close();
        }
        return record;
    }

    /**
     * Looks up one photo by ID for the current user and returns null when nothing matches. If
     * several rows matched, each pass overwrites answerBean, so the last row wins. The returned
     * bean carries the stored fields but not ID.
     */
    public Photos getSingleRecords(String id) {

        Cursor cursor = null;
        ArrayList<Photos> record;
        Photos answerBean = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from Photos where ID=? and LoggedUserID=?";
            cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(id), String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                answerBean = new Photos();


                answerBean.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                answerBean.setCaption(cursor.getString(cursor.getColumnIndex("caption")));
                answerBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                answerBean.setMarker_id(cursor.getString(cursor.getColumnIndex("marker_id")));
                answerBean.setDate_time(cursor.getString(cursor.getColumnIndex("date_time")));
                answerBean.setIs_sync(cursor.getString(cursor.getColumnIndex("is_sync")));

                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }

            sqLiteDatabase.close();
        }
        return answerBean;
    }

    /**
     * Returns the current user's photos for one marker, newest first by descending ID. This is the
     * only read that fills ID, so its results can be passed to update or deleteByID.
     */
    public ArrayList<Photos> getRecordsByMarkerID(String markerid) {

        Cursor cursor = null;
        ArrayList<Photos> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            // For example, rows with IDs 4, 9 and 7 for the same marker come back in the order 9,
            // 7, 4.
            String query = "select * from Photos where marker_id=? and LoggedUserID=? order by ID desc";
            cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(markerid), String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Photos answerBean = new Photos();

                answerBean.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerBean.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                answerBean.setCaption(cursor.getString(cursor.getColumnIndex("caption")));
                answerBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                answerBean.setMarker_id(cursor.getString(cursor.getColumnIndex("marker_id")));
                answerBean.setDate_time(cursor.getString(cursor.getColumnIndex("date_time")));
                answerBean.setIs_sync(cursor.getString(cursor.getColumnIndex("is_sync")));

                record.add(answerBean);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }

            sqLiteDatabase.close();
        }
        return record;
    }

    /**
     * The limit of 1 after the descending ID order leaves a list of zero or one element, holding
     * the highest-ID photo for that marker. Its bean has no ID set.
     */
    public ArrayList<Photos> getLastRecordsByMarkerID(String markerid) {

        Cursor cursor = null;
        ArrayList<Photos> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from Photos where marker_id=? and LoggedUserID=? order by ID desc limit 1";
            cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(markerid), String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Photos answerBean = new Photos();

                answerBean.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                answerBean.setCaption(cursor.getString(cursor.getColumnIndex("caption")));
                answerBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                answerBean.setMarker_id(cursor.getString(cursor.getColumnIndex("marker_id")));
                answerBean.setDate_time(cursor.getString(cursor.getColumnIndex("date_time")));
                answerBean.setIs_sync(cursor.getString(cursor.getColumnIndex("is_sync")));

                record.add(answerBean);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }

            sqLiteDatabase.close();
        }
        return record;
    }

    /**
     * Matches on both ID and the current user, so an ID belonging to another user deletes nothing.
     * The result is true whenever execSQL does not throw.
     */
    public boolean deleteByID(String id) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM Photos WHERE ID = ? and LoggedUserID=?",
                    new Object[]{String.valueOf(id), String.valueOf(sessionManager.getUserid())});
        } finally {
            sqLiteDatabase.close();
        }

        return true;
    }
    /**
     * Acts on the Answer table, not Photos, and has no LoggedUserID filter, so it removes the rows
     * for that QuestionID whatever user they belong to.
     */
    public boolean deleteByQuestionID(String questionid) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM Answer WHERE QuestionID = ?", new Object[]{String.valueOf(questionid)});
        } finally {
            sqLiteDatabase.close();
        }

        return true;
    }

    /**
     * Overwrites all six data columns with the values passed, nulls included, and leaves ID and
     * LoggedUserID unchanged. Returns the number of matched rows: 0 when the ID does not exist or
     * belongs to another user.
     */
    public int update(String id,String photo,String caption,String description,String marker_id,String date_time,String is_sync) {

        int row_affected = 0;
        System.out.println("updated");

        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("photo", photo);
            contentValues.put("caption", caption);
            contentValues.put("description", description);
            contentValues.put("marker_id", marker_id);
            contentValues.put("date_time", date_time);
            contentValues.put("is_sync", is_sync);

            // The user filter stops one user's update from reaching another user's row that has
            // the same ID.
            String where = "ID = ? and LoggedUserID=?";
            row_affected = sqLiteDatabase.update("Photos", contentValues, where,
                    new String[]{String.valueOf(id), String.valueOf(sessionManager.getUserid())});
        } finally {
            sqLiteDatabase.close();
        }
        return row_affected;
    }

}
