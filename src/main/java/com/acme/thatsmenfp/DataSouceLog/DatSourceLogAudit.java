/*
 * Reads and writes rows of the Audit table, with most queries limited to the LoggedUserID that the
 * SessionManager reports at the moment of each call. One instance is shared through getInstance.
 * Each data method fetches a handle from the helper into the shared sqLiteDatabase field and
 * closes it in a finally block, so none of them needs open() to be called first, and each leaves
 * the handle closed. Callers insert rows with an IS_SYNC value, list the unsynced ones with
 * getRecordsToSync, and then mark them synced by visit date or by highest Audit_ID, or delete
 * them.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Audit;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DatSourceLogAudit {
    private DatabaseHelper databaseHelper;
    /**
     * Overwritten by every data method and closed at its end; open() and close() act on whatever
     * handle it holds at that moment.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Built lazily by getInstance, so only the Context passed on the first call is used to create
     * the helper and the session manager; Context arguments on later calls are ignored.
     */
    public static DatSourceLogAudit datSourceLogAudit = null;
    SessionManager sessionManager;

    private DatSourceLogAudit(Context context) {

        this.databaseHelper = DatabaseHelper.getInstance(context);
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Being synchronized, two threads racing on the first call cannot each build an instance and
     * overwrite the other.
     */
    public static synchronized DatSourceLogAudit getInstance(Context context) {

        if (datSourceLogAudit == null) {
            datSourceLogAudit = new DatSourceLogAudit(context);
        }
        return datSourceLogAudit;
    }

    /**
     * Fetches a writable handle only when none is held or the held one has been closed; a handle
     * that is still open is reused as is.
     */
    public void open() {
        if (sqLiteDatabase == null)
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        else if (!sqLiteDatabase.isOpen())
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

    }

    /**
     * Does nothing when no handle was ever fetched or the held one is already closed, so repeated
     * calls are harmless.
     */
    public void close() {
        if (sqLiteDatabase == null)
            return;
        else if (sqLiteDatabase.isOpen())
            this.sqLiteDatabase.close();
    }
    /**
     * Counts the current user's rows by running a full select and reading the cursor size. The
     * early return of 0 still runs the finally block, which closes the cursor and the handle.
     */
    public int getCount() {
        this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
        Cursor cursor = null;
        int record = 0;
        try {

            String sql = "Select * from Audit where  LoggedUserID=?";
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
     * Stores one row stamped with the session user. SQLiteDatabase.insert returns the new row ID,
     * or -1 on failure, so the test gives true for a stored row and false otherwise.
     */
    public boolean insert(String langID,String markerID,String visdate,String IsSync,String shortcode) {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        long record;
        try {

            ContentValues values = new ContentValues();
            values.put("audit_lang_id", langID);
            values.put("audit_marker_id",markerID);
            values.put("audit_visitdate", visdate);
            values.put("shortcode",shortcode);
            values.put("IS_SYNC",IsSync);
            values.put("LoggedUserID",sessionManager.getUserid());
            record = this.sqLiteDatabase.insert("Audit", null,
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
     * Sets IS_SYNC to "1" on every current-user row whose audit_visitdate is at or before visdate
     * and returns the number of rows changed. The comparison follows SQLite rules for the stored
     * type, so text values are compared character by character.
     */
    public int update(String visdate) {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        int records = 0;
        try {

            ContentValues values = new ContentValues();

            values.put("IS_SYNC", "1");

            records = this.sqLiteDatabase.update("Audit", values,
                    "audit_visitdate<= ?  and LoggedUserID=?",
                    new String[]{visdate, loggedUserId()});
            return records;

        } finally {
            this.sqLiteDatabase.close();
        }
    }

    // Marks all audits up to and including the given ID as synced
    public int update(int lastAuditId) {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        int records = 0;
        try {

            ContentValues values = new ContentValues();

            values.put("IS_SYNC", 1);

            // Adding 1 and testing with < selects the same rows as <= lastAuditId: for 7 the
            // clause reads Audit_ID < 8. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE,
            // and no row matches.
            records = this.sqLiteDatabase.update("Audit", values,
                    "Audit_ID <  "
                            + (lastAuditId+1)+" and LoggedUserID=?",
                    new String[]{loggedUserId()});
            return records;

        } finally {
            this.sqLiteDatabase.close();
        }
    }

    /**
     * Removes every audit row of the current session user and leaves rows of other users in place.
     */
    public void delete() {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        try {

            this.sqLiteDatabase.delete("Audit","LoggedUserID=?" , new String[]{loggedUserId()});

        } finally {
            this.sqLiteDatabase.close();
        }

    }
    /**
     * Returns all of the current user's rows in the order SQLite yields them. On an empty result
     * moveToFirst leaves the cursor after the last row, so the loop never runs and an empty list
     * comes back.
     */
    public ArrayList<Audit> getRecords() {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<Audit> arrayList = new ArrayList<Audit>();
            String sql = "select * from Audit where LoggedUserID=?";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{loggedUserId()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Audit trans = new Audit();
                trans.setAudit_ID(cursor.getString(cursor
                        .getColumnIndex("Audit_ID")));
                trans.setAudit_lang_id(cursor.getString(cursor
                        .getColumnIndex("audit_lang_id")));
                trans.setAudit_marker_id(cursor.getString(cursor
                        .getColumnIndex("audit_marker_id")));
                trans.setAudit_visitdate(cursor.getString(cursor
                        .getColumnIndex("audit_visitdate")));
                trans.setIS_SYNC(cursor.getString(cursor
                        .getColumnIndex("IS_SYNC")));
                trans.setShortcode(cursor.getString(cursor
                        .getColumnIndex("shortcode")));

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
     * Maps rows the same way as getRecords but keeps only those whose IS_SYNC equals the text '0',
     * earliest audit_visitdate first. This order lets a caller send them in sequence and then pass
     * the last sent date or ID to update.
     */
    public ArrayList<Audit> getRecordsToSync() {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<Audit> arrayList = new ArrayList<Audit>();
            String sql = "select * from Audit where IS_SYNC='0' and LoggedUserID=? order by audit_visitdate asc";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{loggedUserId()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Audit trans = new Audit();
                trans.setAudit_ID(cursor.getString(cursor
                        .getColumnIndex("Audit_ID")));
                trans.setAudit_lang_id(cursor.getString(cursor
                        .getColumnIndex("audit_lang_id")));
                trans.setAudit_marker_id(cursor.getString(cursor
                        .getColumnIndex("audit_marker_id")));
                trans.setAudit_visitdate(cursor.getString(cursor
                        .getColumnIndex("audit_visitdate")));
                trans.setIS_SYNC(cursor.getString(cursor
                        .getColumnIndex("IS_SYNC")));
                trans.setShortcode(cursor.getString(cursor
                        .getColumnIndex("shortcode")));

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
     * Unlike the other queries here, this one has no LoggedUserID condition, so it returns
     * unsynced rows of every user dated up to the given value, earliest first.
     */
    public ArrayList<Audit> getRecordsToSyncBeforeDate(String date) {
        Cursor cursor = null;
        try {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            ArrayList<Audit> arrayList = new ArrayList<Audit>();
            String sql = "select * from Audit where IS_SYNC='0' and  audit_visitdate<=? order by audit_visitdate asc";
            cursor = this.sqLiteDatabase.rawQuery(sql, new String[]{date});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Audit trans = new Audit();
                trans.setAudit_ID(cursor.getString(cursor
                        .getColumnIndex("Audit_ID")));
                trans.setAudit_lang_id(cursor.getString(cursor
                        .getColumnIndex("audit_lang_id")));
                trans.setAudit_marker_id(cursor.getString(cursor
                        .getColumnIndex("audit_marker_id")));
                trans.setAudit_visitdate(cursor.getString(cursor
                        .getColumnIndex("audit_visitdate")));
                trans.setIS_SYNC(cursor.getString(cursor
                        .getColumnIndex("IS_SYNC")));
                trans.setShortcode(cursor.getString(cursor
                        .getColumnIndex("shortcode")));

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
     * Deletes the row only when it also belongs to the current user; the count that delete returns
     * becomes true if at least one row was removed.
     */
    public boolean deleteByID(String auditId) {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        int records;
        try {
            records = this.sqLiteDatabase.delete("Audit", "Audit_ID = ? and LoggedUserID=?",
                    new String[]{auditId, loggedUserId()});

        } finally {
            this.sqLiteDatabase.close();
        }
        return records > 0;
    }

    /**
     * Turns the session user ID into text for use as a bound selection argument. It is called on
     * each query, so results follow whichever user the session reports at that time.
     */
    private String loggedUserId() {
        return String.valueOf(sessionManager.getUserid());
    }

}
