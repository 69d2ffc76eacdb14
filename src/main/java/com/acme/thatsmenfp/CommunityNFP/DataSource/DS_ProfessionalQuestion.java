/*
 * Stores, filters, deletes and marks professional questions in the ProfessionalQuestion table of
 * the app's SQLite database. A single shared instance keeps the DatabaseHelper and the application
 * context. Each data method gets a fresh database from the helper, assigns it to the shared
 * sqLiteDatabase field, runs one statement and closes it in a finally block. The list readers map
 * every column of each row by name onto a ProfessionalQuestion. Some readers take the user from
 * the signed-in session through SessionManager instead of from a parameter. Questions are inserted
 * with isPQVisited "0", and updateVisited later sets it to "1".
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalQuestion;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DS_ProfessionalQuestion {

    private DatabaseHelper databaseHelper;
    /**
     * Shared by every method and reassigned on each call. Any data method leaves it pointing at a
     * closed database, so a handle opened by open() lasts only until the next data method runs.
     */
    private SQLiteDatabase sqLiteDatabase;

    public static DS_ProfessionalQuestion ds_professionalQuestion;

    /**
     * Holds the application context rather than the caller's, so the cached singleton does not
     * keep an activity alive. It is passed to each SessionManager built below.
     */
    public Context ctx;


    private DS_ProfessionalQuestion(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
        this.ctx = context.getApplicationContext();
    }


    /**
     * Synchronized so concurrent first calls create only one instance. Only the context from the
     * first call is used; later arguments are ignored.
     */
    public static synchronized DS_ProfessionalQuestion getInstance(Context ctx) {
        if (ds_professionalQuestion == null) {
            ds_professionalQuestion = new DS_ProfessionalQuestion(ctx);
        }
        return ds_professionalQuestion;
    }

    /**
     * Opens a writable database only when none is held or the held one was closed, so calling it
     * twice keeps one handle.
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
     * Does nothing when no database was ever obtained or it is already closed, so it can be called
     * repeatedly.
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
     * Counts by selecting all rows and reading the cursor's row count. Both branches return that
     * count, so an empty table gives 0. Cursor and database are closed after the value is
     * computed.
     */
    public int getCount() {


        sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String query = "Select * from ProfessionalQuestion";
            cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() == 0) {
                return 0;
            } else {
                return cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();

        }


    }

    /**
     * Each argument is stored in the column of the same name, and the table supplies the ID.
     * SQLiteDatabase.insert returns -1 on failure, and any ID below 1 gives false. For example, -1
     * gives false and 12 gives true.
     */
    public boolean insert(String PQuestionText, String PAddedByUser, String PQuestionDate, String PQuestionTime, String Pkeywords, String PqsFile, String PqssubCatID,
                          String PqsDescription, String ProfessionalID
    ) {
        boolean isCompleted = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        long id = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("PQuestionText", PQuestionText);
            cv.put("PAddedByUser", PAddedByUser);
            cv.put("PQuestionDate", PQuestionDate);
            cv.put("PQuestionTime", PQuestionTime);
            cv.put("Pkeywords", Pkeywords);
            cv.put("PqsFile", PqsFile);
            cv.put("PqssubCatID", PqssubCatID);
            cv.put("PqsDescription", PqsDescription);
            cv.put("ProfessionalID", ProfessionalID);
            // Every new question starts unvisited. updateVisited is the only code here that
            // changes this to "1".
            cv.put("isPQVisited", "0");
            id = sqLiteDatabase.insert("ProfessionalQuestion", null, cv);


            if (id < 1) {
                isCompleted = false;
            } else {
                isCompleted = true;
            }
            return isCompleted;
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * A null where clause deletes every question row; the returned count is ignored.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("ProfessionalQuestion", null, null);

        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * moveToFirst then loops until isAfterLast. With no rows isAfterLast is already true, so the
     * method returns an empty list, not null.
     */
    public ArrayList<ProfessionalQuestion> getRecords() {
        Cursor cursor = null;

        ArrayList<ProfessionalQuestion> professionalQuestionList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalQuestionList = new ArrayList<ProfessionalQuestion>();

            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalQuestion ",
                            null);
            cursor.moveToFirst();
            ProfessionalQuestion professionalQuestion = null;
            while (cursor.isAfterLast() == false) {

                professionalQuestion = new ProfessionalQuestion();

                // Columns are looked up by name, so the column order in the table does not matter.
                // Every field, including isPQVisited, is read as text.
                professionalQuestion.setPQuestionID(cursor.getString(cursor
                        .getColumnIndex("PQuestionID")));
                professionalQuestion.setPQuestionText(cursor.getString(cursor
                        .getColumnIndex("PQuestionText")));
                professionalQuestion.setPAddedByUser(cursor.getString(cursor
                        .getColumnIndex("PAddedByUser")));
                professionalQuestion.setPQuestionDate(cursor.getString(cursor
                        .getColumnIndex("PQuestionDate")));
                professionalQuestion.setPQuestionTime(cursor.getString(cursor
                        .getColumnIndex("PQuestionTime")));
                professionalQuestion.setPkeywords(cursor.getString(cursor
                        .getColumnIndex("Pkeywords")));
                professionalQuestion.setPqsFile(cursor.getString(cursor
                        .getColumnIndex("PqsFile")));
                professionalQuestion.setPqssubCatID(cursor.getString(cursor
                        .getColumnIndex("PqssubCatID")));
                professionalQuestion.setPqsDescription(cursor.getString(cursor
                        .getColumnIndex("PqsDescription")));
                professionalQuestion.setProfessionalID(cursor.getString(cursor
                        .getColumnIndex("ProfessionalID")));
                professionalQuestion.setIsPQVisited(cursor.getString(cursor
                        .getColumnIndex("isPQVisited")));


                professionalQuestionList.add(professionalQuestion);
                cursor.moveToNext();
            }

            return professionalQuestionList;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();

        }


    }

    /**
     * Despite the parameter name, rows are matched on PQuestionID. Binding through ? keeps the
     * value out of the SQL text. A null argument becomes the text "null" through String.valueOf.
     */
    public ArrayList<ProfessionalQuestion> getRecordsByID(String catId) {


        Cursor cursor = null;

        ArrayList<ProfessionalQuestion> professionalQuestionList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalQuestionList = new ArrayList<ProfessionalQuestion>();

            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalQuestion where PQuestionID=?",
                            new String[]{String.valueOf(catId)});
            cursor.moveToFirst();
            ProfessionalQuestion professionalQuestion = null;
            while (cursor.isAfterLast() == false) {

                professionalQuestion = new ProfessionalQuestion();

                professionalQuestion.setPQuestionID(cursor.getString(cursor
                        .getColumnIndex("PQuestionID")));
                professionalQuestion.setPQuestionText(cursor.getString(cursor
                        .getColumnIndex("PQuestionText")));
                professionalQuestion.setPAddedByUser(cursor.getString(cursor
                        .getColumnIndex("PAddedByUser")));
                professionalQuestion.setPQuestionDate(cursor.getString(cursor
                        .getColumnIndex("PQuestionDate")));
                professionalQuestion.setPQuestionTime(cursor.getString(cursor
                        .getColumnIndex("PQuestionTime")));
                professionalQuestion.setPkeywords(cursor.getString(cursor
                        .getColumnIndex("Pkeywords")));
                professionalQuestion.setPqsFile(cursor.getString(cursor
                        .getColumnIndex("PqsFile")));
                professionalQuestion.setPqssubCatID(cursor.getString(cursor
                        .getColumnIndex("PqssubCatID")));
                professionalQuestion.setPqsDescription(cursor.getString(cursor
                        .getColumnIndex("PqsDescription")));
                professionalQuestion.setProfessionalID(cursor.getString(cursor
                        .getColumnIndex("ProfessionalID")));
                professionalQuestion.setIsPQVisited(cursor.getString(cursor
                        .getColumnIndex("isPQVisited")));

                professionalQuestionList.add(professionalQuestion);
                cursor.moveToNext();
            }

            return professionalQuestionList;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();

        }


    }

    /**
     * This reads the question rows added by the given user. PAddedByUser is not read from the
     * table; it is replaced with the signed-in user's first and last name.
     */
    public ArrayList<ProfessionalQuestion> getRecordsByUserID(String catId) {
        Cursor cursor = null;

        ArrayList<ProfessionalQuestion> professionalQuestionList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalQuestionList = new ArrayList<ProfessionalQuestion>();

            // The filter compares PAddedByUser with the given value, so that column holds whatever
            // identifier the caller stored at insert time.
            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalQuestion where PAddedByUser=?",
                            new String[]{String.valueOf(catId)});
            cursor.moveToFirst();
            ProfessionalQuestion professionalQuestion = null;
            while (cursor.isAfterLast() == false) {

                professionalQuestion = new ProfessionalQuestion();

                professionalQuestion.setPQuestionID(cursor.getString(cursor
                        .getColumnIndex("PQuestionID")));
                professionalQuestion.setPQuestionText(cursor.getString(cursor
                        .getColumnIndex("PQuestionText")));
                // A SessionManager is built from the stored application context for every row.
                // Every returned question therefore shows the current session's name, whichever
                // user value was passed in.
                SessionManager session = new SessionManager(ctx);
                professionalQuestion.setPAddedByUser(session.getFirstName() + " " + session.getLastName());
                professionalQuestion.setPQuestionDate(cursor.getString(cursor
                        .getColumnIndex("PQuestionDate")));
                professionalQuestion.setPQuestionTime(cursor.getString(cursor
                        .getColumnIndex("PQuestionTime")));
                professionalQuestion.setPkeywords(cursor.getString(cursor
                        .getColumnIndex("Pkeywords")));
                professionalQuestion.setPqsFile(cursor.getString(cursor
                        .getColumnIndex("PqsFile")));
                professionalQuestion.setPqssubCatID(cursor.getString(cursor
                        .getColumnIndex("PqssubCatID")));
                professionalQuestion.setPqsDescription(cursor.getString(cursor
                        .getColumnIndex("PqsDescription")));
                professionalQuestion.setProfessionalID(cursor.getString(cursor
                        .getColumnIndex("ProfessionalID")));
                professionalQuestion.setIsPQVisited(cursor.getString(cursor
                        .getColumnIndex("isPQVisited")));


                professionalQuestionList.add(professionalQuestion);
                cursor.moveToNext();
            }

            return professionalQuestionList;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();

        }
    }

    /**
     * Rows are filtered by the adding user and ProfessionalID. As in getRecordsByUserID, the
     * author column is replaced with the session user's full name.
     */
    public ArrayList<ProfessionalQuestion> getRecordsByUserIDProfID(String catId, String professionalID) {

        Cursor cursor = null;

        ArrayList<ProfessionalQuestion> professionalQuestionList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalQuestionList = new ArrayList<ProfessionalQuestion>();

            // Both filters are bound in order: the first ? takes catId and the second takes
            // professionalID. Swapping the array entries would compare each value against the
            // wrong column.
            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalQuestion where PAddedByUser=? and ProfessionalID=?",
                            new String[]{String.valueOf(catId), String.valueOf(professionalID)});
            cursor.moveToFirst();
            ProfessionalQuestion professionalQuestion = null;
            while (cursor.isAfterLast() == false) {

                professionalQuestion = new ProfessionalQuestion();

                professionalQuestion.setPQuestionID(cursor.getString(cursor
                        .getColumnIndex("PQuestionID")));
                professionalQuestion.setPQuestionText(cursor.getString(cursor
                        .getColumnIndex("PQuestionText")));
                // As in getRecordsByUserID, the author name comes from the session, not from the
                // row.
                SessionManager session = new SessionManager(ctx);
                professionalQuestion.setPAddedByUser(session.getFirstName() + " " + session.getLastName());
                professionalQuestion.setPQuestionDate(cursor.getString(cursor
                        .getColumnIndex("PQuestionDate")));
                professionalQuestion.setPQuestionTime(cursor.getString(cursor
                        .getColumnIndex("PQuestionTime")));
                professionalQuestion.setPkeywords(cursor.getString(cursor
                        .getColumnIndex("Pkeywords")));
                professionalQuestion.setPqsFile(cursor.getString(cursor
                        .getColumnIndex("PqsFile")));
                professionalQuestion.setPqssubCatID(cursor.getString(cursor
                        .getColumnIndex("PqssubCatID")));
                professionalQuestion.setPqsDescription(cursor.getString(cursor
                        .getColumnIndex("PqsDescription")));
                professionalQuestion.setProfessionalID(cursor.getString(cursor
                        .getColumnIndex("ProfessionalID")));
                professionalQuestion.setIsPQVisited(cursor.getString(cursor
                        .getColumnIndex("isPQVisited")));


                professionalQuestionList.add(professionalQuestion);
                cursor.moveToNext();
            }

            return professionalQuestionList;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();

        }


    }

    /**
     * The author filter is not a parameter: it is taken from session.getUserid(), so the result
     * depends on who is signed in when this is called. The author column is read from the row
     * unchanged.
     */
    public ArrayList<ProfessionalQuestion> getRecordsByProfessionalID(String professionalID) {

        Cursor cursor = null;

        ArrayList<ProfessionalQuestion> professionalQuestionList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalQuestionList = new ArrayList<ProfessionalQuestion>();
            SessionManager session = new SessionManager(ctx);

            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalQuestion where ProfessionalID=? and PAddedByUser=?",
                            new String[]{String.valueOf(professionalID), String.valueOf(session.getUserid())});
            // Prints the same query with the values written in, for console tracing; the statement
            // actually run uses the bound arguments above.
            System.out.println("select * from ProfessionalQuestion where ProfessionalID='" + professionalID + "' and PAddedByUser='" + session.getUserid() + "'");
            cursor.moveToFirst();
            ProfessionalQuestion professionalQuestion = null;
            while (cursor.isAfterLast() == false) {

                professionalQuestion = new ProfessionalQuestion();

                professionalQuestion.setPQuestionID(cursor.getString(cursor
                        .getColumnIndex("PQuestionID")));
                professionalQuestion.setPQuestionText(cursor.getString(cursor
                        .getColumnIndex("PQuestionText")));
                professionalQuestion.setPAddedByUser(cursor.getString(cursor
                        .getColumnIndex("PAddedByUser")));
                professionalQuestion.setPQuestionDate(cursor.getString(cursor
                        .getColumnIndex("PQuestionDate")));
                professionalQuestion.setPQuestionTime(cursor.getString(cursor
                        .getColumnIndex("PQuestionTime")));
                professionalQuestion.setPkeywords(cursor.getString(cursor
                        .getColumnIndex("Pkeywords")));
                professionalQuestion.setPqsFile(cursor.getString(cursor
                        .getColumnIndex("PqsFile")));
                professionalQuestion.setPqssubCatID(cursor.getString(cursor
                        .getColumnIndex("PqssubCatID")));
                professionalQuestion.setPqsDescription(cursor.getString(cursor
                        .getColumnIndex("PqsDescription")));
                professionalQuestion.setProfessionalID(cursor.getString(cursor
                        .getColumnIndex("ProfessionalID")));
                professionalQuestion.setIsPQVisited(cursor.getString(cursor
                        .getColumnIndex("isPQVisited")));


                professionalQuestionList.add(professionalQuestion);
                cursor.moveToNext();
            }

            return professionalQuestionList;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();

        }
    }

    /**
     * Matches on both ProfessionalID and PQuestionID without any session user filter. For example,
     * professionalID "3" and quesID "9" return at most the rows with both values, usually zero or
     * one.
     */
    public ArrayList<ProfessionalQuestion> getRecordsByProfessionalIDQueID(String professionalID, String quesID) {

        Cursor cursor = null;

        ArrayList<ProfessionalQuestion> professionalQuestionList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalQuestionList = new ArrayList<ProfessionalQuestion>();
            SessionManager session = new SessionManager(ctx);

            // The first ? binds professionalID and the second binds quesID.
            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalQuestion where ProfessionalID=? and " +
                                    "PQuestionID=?",
                            new String[]{String.valueOf(professionalID), String.valueOf(quesID)});
            System.out.println("select * from ProfessionalQuestion where ProfessionalID='" + professionalID + "' and PAddedByUser='" + session.getUserid() + "'");
            cursor.moveToFirst();
            ProfessionalQuestion professionalQuestion = null;
            while (cursor.isAfterLast() == false) {

                professionalQuestion = new ProfessionalQuestion();

                professionalQuestion.setPQuestionID(cursor.getString(cursor
                        .getColumnIndex("PQuestionID")));
                professionalQuestion.setPQuestionText(cursor.getString(cursor
                        .getColumnIndex("PQuestionText")));
                professionalQuestion.setPAddedByUser(cursor.getString(cursor
                        .getColumnIndex("PAddedByUser")));
                professionalQuestion.setPQuestionDate(cursor.getString(cursor
                        .getColumnIndex("PQuestionDate")));
                professionalQuestion.setPQuestionTime(cursor.getString(cursor
                        .getColumnIndex("PQuestionTime")));
                professionalQuestion.setPkeywords(cursor.getString(cursor
                        .getColumnIndex("Pkeywords")));
                professionalQuestion.setPqsFile(cursor.getString(cursor
                        .getColumnIndex("PqsFile")));
                professionalQuestion.setPqssubCatID(cursor.getString(cursor
                        .getColumnIndex("PqssubCatID")));
                professionalQuestion.setPqsDescription(cursor.getString(cursor
                        .getColumnIndex("PqsDescription")));
                professionalQuestion.setProfessionalID(cursor.getString(cursor
                        .getColumnIndex("ProfessionalID")));
                professionalQuestion.setIsPQVisited(cursor.getString(cursor
                        .getColumnIndex("isPQVisited")));

                professionalQuestionList.add(professionalQuestion);
                cursor.moveToNext();
            }

            return professionalQuestionList;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();

        }


    }

    /**
     * Deletes by PQuestionID through a bound argument. Returns true whenever execSQL completes,
     * even if no row had that ID. An SQL error propagates as an exception after the database is
     * closed.
     */
    public boolean deleteByID(String catID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            String strSQL = "DELETE FROM ProfessionalQuestion WHERE PQuestionID = ?";
            sqLiteDatabase.execSQL(strSQL, new Object[]{String.valueOf(catID)});
            return true;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Sets isPQVisited to "1" for the question with the given PQuestionID. Returns the number of
     * rows changed: 0 when no ID matches, usually 1 otherwise.
     */
    public int updateVisited(String qID) {
        System.out.println("updated");
        int affected = 0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("isPQVisited", "1");
            String where = "PQuestionID = ?";

            affected = sqLiteDatabase.update("ProfessionalQuestion", cv, where, new String[]{String.valueOf(qID)});
        } finally {
            // Runs even when the update throws, so the handle is closed on every path. affected
            // stays 0 only on the normal path with no matching row.
            sqLiteDatabase.close();
        }
        return affected;

    }


}
