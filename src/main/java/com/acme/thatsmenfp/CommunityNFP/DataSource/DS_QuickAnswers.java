/*
 * Reads and writes answers to quick-solution questions in the QuickSolutionQuestionAnswer SQLite
 * table through one lazily created instance holding the shared DatabaseHelper and the application
 * context. Each data method takes its own handle into the sqLiteDatabase field and closes it in a
 * finally block. Both list methods turn rows into QuickAnswerItem beans and ask DS_LikeAnswer for
 * each row's like count; getRecordsByID also asks DS_QuickSolutionUser for the author's name and
 * photo, falling back to the session user from SessionManager when no record matches. Each nested
 * data source is opened and closed once per row.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickAnswerItem;
import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionUser;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DS_QuickAnswers {
    public static DS_QuickAnswers ds_quickAnswers;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Application context, handed to DS_LikeAnswer, DS_QuickSolutionUser and SessionManager on
     * each row.
     */
    public Context ctx;

    private DS_QuickAnswers(Context ctx) {
        databaseHelper = DatabaseHelper.getInstance(ctx);
        this.ctx = ctx.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the Context given on later calls
     * is ignored.
     */
    public static synchronized DS_QuickAnswers getInstance(Context context) {
        if (ds_quickAnswers == null) {
            ds_quickAnswers = new DS_QuickAnswers(context);
        }
        return ds_quickAnswers;
    }

    /**
     * To open the database
     */

    public void open() {
        // Fetches a writable handle only when none is stored or the stored one is closed.
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else {
            if (!sqLiteDatabase.isOpen()) {
                sqLiteDatabase = databaseHelper.getWritableDatabase();
            }
        }

    }

    //Close Database Connection
    public void close() {

        // Returns early when no handle was ever stored, and otherwise closes it only if it is
        // still open.
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * To fetch the count of QuickAnswers
     *
     * @return count
     */
    public int getCount() {
        Cursor cursor = null;
        // Counts every answer to every question by loading all rows; an empty table gives 0.
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from QuickSolutionQuestionAnswer", null);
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
     * qsQuestionAnswerID is not put, so the table supplies it. Any row ID of 1 or more gives true,
     * while the -1 that insert returns on failure gives false.
     */
    public boolean insert(String qsQuestionID, String qsAnswer, String qsAnswerUserID, String qsAnswerGivenDate) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("qsQuestionID", qsQuestionID);
            cv.put("qsAnswer", qsAnswer);
            cv.put("qsAnswerUserID", qsAnswerUserID);
            cv.put("qsAnswerGivenDate", qsAnswerGivenDate);
            long r = sqLiteDatabase.insert("QuickSolutionQuestionAnswer", null, cv);
            if (r >= 1) {
                return true;
            } else {
                return false;
            }
        } finally {
            sqLiteDatabase.close();

        }
    }

    /**
     * To delete all the records of QuickAnswers
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // A null where clause removes every answer to every question.
            sqLiteDatabase.delete("QuickSolutionQuestionAnswer", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    public ArrayList<QuickAnswerItem> getRecords() {
        Cursor cursor = null;
        ArrayList<QuickAnswerItem> arrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();

            // Sorted ascending by qsAnswerGivenDate as stored; if the column holds text, the order
            // goes character by character, so "10" sorts before "9".
            cursor = sqLiteDatabase.rawQuery("select * from QuickSolutionQuestionAnswer order by qsAnswerGivenDate asc", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuickAnswerItem qSQuestionAnswerGiven = new QuickAnswerItem();

                qSQuestionAnswerGiven.setQsQuestionAnswerID(cursor.getString(cursor.getColumnIndex("qsQuestionAnswerID")));
                qSQuestionAnswerGiven.setQsQuestionID(cursor.getString(cursor.getColumnIndex("qsQuestionID")));
                qSQuestionAnswerGiven.setQsAnswer(cursor.getString(cursor.getColumnIndex("qsAnswer")));
                qSQuestionAnswerGiven.setQsAnswerUserID(cursor.getString(cursor.getColumnIndex("qsAnswerUserID")));
                qSQuestionAnswerGiven.setQsAnswerGivenDate(cursor.getString(cursor.getColumnIndex("qsAnswerGivenDate")));
                DS_LikeAnswer ds_likeAnswer = DS_LikeAnswer.getInstance(ctx);
                ds_likeAnswer.open();

                // The like count for each answer is fetched by its qsQuestionAnswerID and stored
                // as a string, e.g. 3 likes become "3".
                qSQuestionAnswerGiven.setLikeCount(String.valueOf(ds_likeAnswer.getLikeCount(cursor.getString(cursor.getColumnIndex("qsQuestionAnswerID")))));
                // The like source is opened and closed per row, so n answers cost n extra like
                // queries.
                ds_likeAnswer.close();
                arrayList.add(qSQuestionAnswerGiven);
                cursor.moveToNext();
            }
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * To fetch the QuickAnswers records of a question
     *
     * @return list of QuickAnswers object
     */
    public ArrayList<QuickAnswerItem> getRecordsByID(String ID) {
        // Matches on qsQuestionID with no ORDER BY, so rows come back in SQLite's order; an
        // unknown ID or a question with no answers gives an empty list.
        Cursor cursor = null;
        ArrayList<QuickAnswerItem> arrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();

            cursor = sqLiteDatabase.rawQuery("select * from QuickSolutionQuestionAnswer where qsQuestionID=?", new String[]{String.valueOf(ID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuickAnswerItem qsQuickAnswerItem = new QuickAnswerItem();
                qsQuickAnswerItem.setQsQuestionAnswerID(cursor.getString(cursor.getColumnIndex("qsQuestionAnswerID")));
                qsQuickAnswerItem.setQsQuestionID(cursor.getString(cursor.getColumnIndex("qsQuestionID")));
                qsQuickAnswerItem.setQsAnswer(cursor.getString(cursor.getColumnIndex("qsAnswer")));
                qsQuickAnswerItem.setQsAnswerUserID(cursor.getString(cursor.getColumnIndex("qsAnswerUserID")));
                qsQuickAnswerItem.setQsAnswerGivenDate(cursor.getString(cursor.getColumnIndex("qsAnswerGivenDate")));

                DS_LikeAnswer ds_likeAnswer = DS_LikeAnswer.getInstance(ctx);
                ds_likeAnswer.open();

                qsQuickAnswerItem.setLikeCount(String.valueOf(ds_likeAnswer.getLikeCount(cursor.getString(cursor.getColumnIndex("qsQuestionAnswerID")))));
                ds_likeAnswer.close();


                DS_QuickSolutionUser ds_quickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                ds_quickSolutionUser.open();

                // The author is looked up by the row's qsAnswerUserID, one open and close of the
                // user source per answer.
                ArrayList<QuickSolutionUser> quickSolutionUserArrayList = ds_quickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("qsAnswerUserID")));

                // When a user record matches, only the first one supplies the photo and name.
                if (quickSolutionUserArrayList.size() > 0) {
                    qsQuickAnswerItem.setUserImage(quickSolutionUserArrayList.get(0).getQsUserPhoto());
                    qsQuickAnswerItem.setUserName(quickSolutionUserArrayList.get(0).getQsUserName());
                } else {
                    // When no user record matches, the answer is labeled with the session user's
                    // first and last name and photo value 0, whoever wrote it.
                    SessionManager sessionManager = new SessionManager(ctx);
                    qsQuickAnswerItem.setUserName(sessionManager.getFirstName() + " " + sessionManager.getLastName());
                    qsQuickAnswerItem.setUserImage(0);
                }
                ds_quickSolutionUser.close();

                arrayList.add(qsQuickAnswerItem);
                cursor.moveToNext();
            }
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Counts answers to one question by loading its rows, e.g. a question with 2 answers gives 2
     * and one with none gives 0.
     */
    public int getAnswerCount(String ID) {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from QuickSolutionQuestionAnswer where qsQuestionID=?", new String[]{String.valueOf(ID)});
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
     * Deletes one answer by qsQuestionAnswerID, leaving comments and likes untouched here; returns
     * true whenever execSQL does not throw, even when no row matched.
     */
    public boolean deleteByID(String ID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {

            sqLiteDatabase.execSQL("DELETE FROM QuickSolutionQuestionAnswer WHERE qsQuestionAnswerID = ?", new Object[]{String.valueOf(ID)});

            return true;
        } finally {
            sqLiteDatabase.close();
        }
    }
}
