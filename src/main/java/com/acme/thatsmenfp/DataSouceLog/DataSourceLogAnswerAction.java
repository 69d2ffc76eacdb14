/*
 * Reads and writes rows of the AnswerActions SQLite table for the user the session reports, and
 * turns each row into an AnswerAction bean. One shared instance, made through getInstance, holds a
 * DatabaseHelper and a SessionManager. Most queries and updates bind LoggedUserID=? to the
 * session's user id, which keeps each user's rows apart. Each data method gets its own database
 * handle from the helper into the shared sqLiteDatabase field, works inside try, and closes the
 * cursor and handle in finally. The date, marker and completion methods give per-day lists and
 * counts for a user.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.AnswerAction;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DataSourceLogAnswerAction {

    /**
     * Source of every database handle, taken once in the constructor from the helper's own
     * getInstance.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Shared by all methods of the single instance; each data method overwrites it with a fresh
     * handle and closes that handle before returning.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Lazily created single instance; getInstance is the only code shown that assigns it.
     */
    public static DataSourceLogAnswerAction dataSourceLogAnswerActionsAction;
/**
 * getUserid() is read on every call, not cached, so results follow whichever user the session
 * holds when a method runs.
 */
SessionManager sessionManager;

    /**
     * Private so instances come only through getInstance; the context is used just to reach the
     * helper and the session.
     */
    private  DataSourceLogAnswerAction(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
        sessionManager=new SessionManager(context);

    }
    /**
     * Returns singleton class instance
     */
    public static synchronized DataSourceLogAnswerAction getInstance(Context context) {
        // The method is synchronized, so the null check and the creation happen together and
        // concurrent first calls still build one instance; any context passed on later calls is
        // ignored.
        if (dataSourceLogAnswerActionsAction == null) {
            dataSourceLogAnswerActionsAction = new DataSourceLogAnswerAction(context);
        }
        return dataSourceLogAnswerActionsAction;
    }


    /**
     * Fetches a writable handle only when none is held or the held one has been closed; an open
     * handle is kept as is.
     */
    public void open() {
        if (sqLiteDatabase == null)
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        else if (!sqLiteDatabase.isOpen())
            sqLiteDatabase = databaseHelper.getWritableDatabase();
    }

    /**
     * Does nothing when no handle was ever fetched or the held one is already closed.
     */
    public void close() {
        if (sqLiteDatabase == null)
            return;
        else if (sqLiteDatabase.isOpen())
            sqLiteDatabase.close();
    }

     /**
      * Counts the current user's rows by selecting them all and reading the cursor's row count;
      * both branches give getCount(), so no rows gives 0.
      */
     public int getCount() {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            // The user id is turned into a string and bound as a parameter rather than placed in
            // the SQL text.
            cursor = sqLiteDatabase.rawQuery("Select * from AnswerActions where LoggedUserID=?", new String[]{String.valueOf(sessionManager.getUserid())});

            if (cursor.getCount() == 0)
                return  0;
            else {
                return cursor.getCount();
            }

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    /**
     * Adds one action row for the current user, with IsCompleted always starting at 0; the string
     * arguments are stored as given, and a null value is stored as SQL NULL.
     */
    public boolean insert(String AnsID,String Action,String Date,String EditTextID,String MarkerID) {
        System.out.println("in insert====");
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("AnsID",AnsID);
            values.put("Action",Action);
            values.put("Date",Date);
            values.put("EditTextID",EditTextID);
            values.put("IsCompleted",0);
            values.put("MarkerID",MarkerID);
            values.put("LoggedUserID",sessionManager.getUserid());
            // SQLiteDatabase.insert returns the new row id, or -1 when the row cannot be added.
            long id = sqLiteDatabase.insert("AnswerActions", null, values);
            // Any id below 1, including the -1 error value, reports false; a row id of 1 or more
            // reports true.
            if (id < 1) {
                return false;

            } else {
                return true;
            }


        } finally {
            // Closed on success and on failure alike, so a caller never gets an open handle back
            // from insert.
            sqLiteDatabase.close();
        }
    }

    /**
     * Removes every row that belongs to the current user and leaves other users' rows in place.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("AnswerActions","LoggedUserID=?" , new String[]{String.valueOf(sessionManager.getUserid())});

        } finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * Makes one bean per row of the current user, in the order SQLite returns them, copying ID,
     * AnsID, Action, Date, EditTextID and MarkerID; IsCompleted is not copied here. No rows gives
     * an empty list, never null.
     */
    public ArrayList<AnswerAction> getRecords() {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions  where LoggedUserID=?", new String[]{String.valueOf(sessionManager.getUserid())});
            // On an empty result, moveToFirst leaves the cursor after the last row, so the while
            // loop body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));

                answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Maps rows the same way as getRecords, narrowed to one row ID; the ID string is bound as a
     * parameter, so a match depends on SQLite comparing it with the stored ID.
     */
    public ArrayList<AnswerAction> getRecordsByID(String ID) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions where ID=? and LoggedUserID=?", new String[]{String.valueOf(ID), String.valueOf(sessionManager.getUserid())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));

                answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Returns the current user's rows whose MarkerID and AnsID both equal the text '0', with the
     * highest ID first.
     */
    public ArrayList<AnswerAction> getOtherRecords() {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions where MarkerID='0'  and AnsID='0' and LoggedUserID=? order by ID desc", new String[]{String.valueOf(sessionManager.getUserid())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));

                answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Returns all the user's rows for one AnsID; unlike getRecords and getRecordsByID it also
     * copies IsCompleted into each bean.
     */
    public ArrayList<AnswerAction> getRecordsByAnsID(String AnswerID) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions where AnsID=? and LoggedUserID=?", new String[]{String.valueOf(AnswerID), String.valueOf(sessionManager.getUserid())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answerAction.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));



                answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Returns a single bean, not a list. The loop makes a new bean for each row, so when several
     * rows share the date the last row the cursor gives is returned, and when none match the
     * result is null. For example, three rows on one date return the third. EditTextID is not
     * copied.
     */
    public AnswerAction getRecordsByDate(String MarkerDate) {
        Cursor cursor = null;
        AnswerAction answerAction = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions where Date=? and LoggedUserID=?", new String[]{String.valueOf(MarkerDate), String.valueOf(sessionManager.getUserid())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                answerAction.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));
                cursor.moveToNext();
            }
            return answerAction;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Deletes every row with that AnsID through execSQL and returns true once the statement
     * finishes, whether or not any row matched; an SQL error raises an exception instead of
     * returning false.
     */
    public boolean deleteByAnsID(String AnsID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            String strSQL = "DELETE FROM AnswerActions WHERE AnsID = ?";

            sqLiteDatabase.execSQL(strSQL, new Object[]{String.valueOf(AnsID)});

        } finally {
            sqLiteDatabase.close();
        }
        return true;
    }
    /**
     * Deletes the current user's row with that ID; as in deleteByAnsID, true means only that the
     * statement ran, not that a row went away.
     */
    public boolean deleteByID(String Id) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            String strSQL = "DELETE FROM AnswerActions" +
                    " WHERE ID = ? and LoggedUserID=?";

            sqLiteDatabase.execSQL(strSQL, new Object[]{String.valueOf(Id), String.valueOf(sessionManager.getUserid())});

        } finally {
            sqLiteDatabase.close();
        }
        return true;
    }
    /**
     * Replaces Action and Date on every row of this user for the AnsID and returns how many rows
     * changed, so 0 means nothing matched.
     */
    public int update(String ansId,String strAction, String strDate) {
        int rowcount=0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Action", strAction);
            values.put("Date", strDate);
            // The two ? placeholders take the answer id and the user id in that order.
            rowcount = sqLiteDatabase.update("AnswerActions", values, "AnsID" + " = ?  and LoggedUserID=?", new String[]{String.valueOf(ansId), String.valueOf(sessionManager.getUserid())});
            return rowcount;
        } finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * True when at least one of the user's rows matches both the AnsID and the EditTextID; a null
     * or empty cursor gives false.
     */
    public boolean isAlreadyExist(String ansId,String editTextId) {
        boolean _dirExists=false;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("Select * from AnswerActions where AnsID=? and EditTextID=? and LoggedUserID=?", new String[]{String.valueOf(ansId), String.valueOf(editTextId), String.valueOf(sessionManager.getUserid())});
             if ((cursor == null)||(cursor.getCount()<=0)) {
                return _dirExists;
            }
            else {
                return  true;
            }

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }
    /**
     * Same as update but also narrowed by EditTextID, so rows for other edit texts under the same
     * AnsID keep their Action and Date.
     */
    public int updateByEdittextID(String ansId,String strAction, String strDate,String EditTextID) {
        int rowcount=0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Action", strAction);
            values.put("Date", strDate);
            rowcount = sqLiteDatabase.update("AnswerActions", values, "AnsID" + " = ?  and EditTextID=? and LoggedUserID=?", new String[]{String.valueOf(ansId), String.valueOf(EditTextID), String.valueOf(sessionManager.getUserid())});
            return rowcount;
        } finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * Gets the user's smallest Date through ORDER BY asc LIMIT 1, so the loop runs at most once;
     * no rows gives null. Dates are ordered by SQLite's value comparison, so for text dates the
     * earliest calendar date only comes first when the stored text sorts in date order, as
     * year-month-day text does.
     */
    public String getMinimumDate() {
        Cursor cursor = null;
        String date=null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select Date from AnswerActions where LoggedUserID=? ORDER BY Date asc LIMIT 1", new String[]{String.valueOf(sessionManager.getUserid())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                 date=cursor.getString(cursor.getColumnIndex("Date"));

                cursor.moveToNext();
            }
            return date;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Same as getMinimumDate with descending order, so it gives the largest stored Date, or null
     * when the user has no rows.
     */
    public String getMaximumDate() {
        Cursor cursor = null;
        String date=null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select Date from AnswerActions where LoggedUserID=? ORDER BY Date desc LIMIT 1", new String[]{String.valueOf(sessionManager.getUserid())});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                date=cursor.getString(cursor.getColumnIndex("Date"));

                cursor.moveToNext();
            }
            return date;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Counts the user's rows on one date. If moveToFirst leaves the cursor after the last row, the
     * result is empty and 0 is returned; otherwise the cursor's row count is returned.
     */
    public int getNoOfTaskByDate(String date) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select ID from AnswerActions where Date=? and LoggedUserID=?", new String[]{String.valueOf(date), String.valueOf(sessionManager.getUserid())});
            // This only logs the query text; the query that runs is the parameterised one above.
            System.out.println("getNoOfTaskByDate===select ID from AnswerActions where Date='"+date+"'");
            cursor.moveToFirst();
        if(cursor.isAfterLast())
        {
            return  0;
        }
        else{
                return cursor.getCount();
        }
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Same as getNoOfTaskByDate but counts only rows whose IsCompleted equals '1'. Used with it,
     * for example, 2 completed out of 5 on a date.
     */
    public int getNoOfCompletedTaskByDate(String date) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // insert always writes IsCompleted as 0, so a row only matches here after
            // updateStatusCompleted has set it to a value equal to '1'.
            cursor = sqLiteDatabase.rawQuery("select ID from AnswerActions where Date=? and IsCompleted='1' and LoggedUserID=?", new String[]{String.valueOf(date), String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();
            if(cursor.isAfterLast())
            {
                return  0;
            }
            else{
                return cursor.getCount();
            }
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Returns the user's rows for one marker and date, and fills each bean's QdID by running a
     * second query on the Answer table with that row's AnsID, using the same open handle.
     */
    public ArrayList<AnswerAction> getRecordsByDateMarker(String MarkerID,String date) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions   where MarkerID=? and Date=? and LoggedUserID=?", new String[]{String.valueOf(MarkerID), String.valueOf(date), String.valueOf(sessionManager.getUserid())});
            System.out.println("query== "+"select * from AnswerActions   where MarkerID='" + MarkerID + "' and Date='"+date+"'");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                answerAction.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));

                // Look up the question this answer belongs to
                Cursor cursorans = sqLiteDatabase.rawQuery("select * from Answer   where AnsID=?", new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("AnsID")))});

                // If several Answer rows share the AnsID, the ans_QdID of the last one is kept; if
                // there are none, QdID stays unset.
                cursorans.moveToFirst();
                while (!cursorans.isAfterLast()) {
                  answerAction.setQdID(cursorans.getString(cursorans.getColumnIndex("ans_QdID")));
                    cursorans.moveToNext();
                }
                // The inner cursor is closed on each pass, so only one Answer cursor is open at a
                // time while the outer cursor moves on.
                cursorans.close();

                answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * The query binds MarkerID and also requires MarkerID='0', so only a MarkerID argument equal
     * to "0" can return rows; the mapping matches getRecordsOfCompletedActions, with no QdID
     * lookup.
     */
    public ArrayList<AnswerAction> getRecordsByDateMarkerOthers(String MarkerID,String date) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions   where MarkerID=? and Date=? and MarkerID='0' and LoggedUserID=?", new String[]{String.valueOf(MarkerID), String.valueOf(date), String.valueOf(sessionManager.getUserid())});
            System.out.println("query== "+"select * from AnswerActions   where MarkerID='" + MarkerID + "' and Date='"+date+"'");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                answerAction.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));

               answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
    /**
     * Changes Action and Date on one row chosen by its own ID, where update chooses rows by AnsID;
     * returns the number of rows changed, 0 or 1 if ID is the table's key.
     */
    public int updatePlan(String id,String strAction, String strDate) {
        int rowcount=0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Action", strAction);
            values.put("Date", strDate);
            rowcount = sqLiteDatabase.update("AnswerActions", values, "ID" + " = ? and LoggedUserID=?", new String[]{String.valueOf(id), String.valueOf(sessionManager.getUserid())});
            return rowcount;
        } finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * Writes the given string into IsCompleted on one row of the user and returns the number of
     * rows changed; the completion queries count a row as done only when the value equals '1'.
     */
    public int updateStatusCompleted(String id,String isCompleted) {
        int rowcount=0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("IsCompleted", isCompleted);

            rowcount = sqLiteDatabase.update("AnswerActions", values, "ID" + " = ? and LoggedUserID=?", new String[]{String.valueOf(id), String.valueOf(sessionManager.getUserid())});
            return rowcount;
        } finally {
            sqLiteDatabase.close();
        }
    }
    /**
     * Returns the user's rows for one marker and date that have IsCompleted equal to '1', mapped
     * the same way as getRecordsByDateMarker but with no QdID lookup on Answer.
     */
    public ArrayList<AnswerAction> getRecordsOfCompletedActions(String MarkerID,String date) {
        Cursor cursor = null;

        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<AnswerAction> answerArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from AnswerActions   where MarkerID=? and Date=? and IsCompleted='1' and LoggedUserID=?", new String[]{String.valueOf(MarkerID), String.valueOf(date), String.valueOf(sessionManager.getUserid())});
            System.out.println("query== "+"select * from AnswerActions   where MarkerID='" + MarkerID + "' and Date='"+date+"'");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnswerAction answerAction = new AnswerAction();

                answerAction.setID(cursor.getString(cursor.getColumnIndex("ID")));
                answerAction.setAnsID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answerAction.setActions(cursor.getString(cursor.getColumnIndex("Action")));
                answerAction.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                answerAction.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                answerAction.setIsCompleted(cursor.getString(cursor.getColumnIndex("IsCompleted")));



                answerArrayList.add(answerAction);
                cursor.moveToNext();
            }
            return answerArrayList;
        } finally {
            if (cursor != null)
                cursor.close();

            sqLiteDatabase.close();
        }
    }
}
