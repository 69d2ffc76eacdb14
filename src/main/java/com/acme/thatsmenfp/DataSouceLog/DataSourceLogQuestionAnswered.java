/*
 * Records, for each question, whether the logged-in user has answered it, in the QuestionAnswered
 * table. Each row pairs a QuestionID with an integer Is_Answered and the user id from
 * SessionManager. Reads, update and delete() filter on the current user, while deleteByQuestionID
 * removes a question's rows for every user. insert performs no lookup first, so whether a
 * duplicate is rejected depends on the table's constraints; a rejected insert returns false. Each
 * method puts a fresh handle into the shared field and closes it in finally, so callers need not
 * call open().
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.QuestionAnswered;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DataSourceLogQuestionAnswered {


    /**
     * Overwritten by every data method and closed in its finally block, so it usually holds a
     * closed handle between calls.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    SessionManager sessionManager;
    /**
     * Singleton slot set by getInstance. It is public and static, so code elsewhere can replace
     * it.
     */
    public static DataSourceLogQuestionAnswered dataSourceLogQuestionAnswered;

    private DataSourceLogQuestionAnswered(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
        // The user id is read through this SessionManager on every call, so a change of session
        // user takes effect on the next call.
        sessionManager = new SessionManager(context);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later Context
     * arguments are ignored.
     */
    public static synchronized DataSourceLogQuestionAnswered getInstance(Context context) {
        if (dataSourceLogQuestionAnswered == null) {
            dataSourceLogQuestionAnswered = new DataSourceLogQuestionAnswered(context);
        }
        return dataSourceLogQuestionAnswered;
    }

    /**
     * Fetches a writable handle only when the field is null or the handle it holds is closed.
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
     * Counts the current user's rows. An empty result returns 0 from inside try, and finally still
     * closes the cursor and the database.
     */
    public int getCount() {
        Cursor cursor = null;
        int count;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            String selectQuery = "Select * from QuestionAnswered where LoggedUserID=?";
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
     * Is_Answered is stored as an integer. The result is true when the returned row id is at least
     * 1, since insert returns -1 on failure.
     */
    public boolean insert(String questionid,int is_answered) {

        System.out.println("inseeted");


        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("QuestionID", questionid);
            values.put("Is_Answered",is_answered);
            values.put("LoggedUserID",sessionManager.getUserid());
            return sqLiteDatabase.insert("QuestionAnswered", null, values) >= 1;
        } finally {
            sqLiteDatabase.close();
        }


    }


    /**
     * Only the current user's rows are removed.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("QuestionAnswered",
                    "LoggedUserID=?",
                    new String[]{String.valueOf(sessionManager.getUserid())});
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns every answered record of the current user. On an empty result moveToFirst fails,
     * isAfterLast is already true, and the list comes back empty.
     */
    public ArrayList<QuestionAnswered> getRecords() {

        Cursor cursor = null;
        ArrayList<QuestionAnswered> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from QuestionAnswered where LoggedUserID=?";
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                QuestionAnswered answerBean = new QuestionAnswered();

                answerBean.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                // getString on the integer column yields its text form, so a stored 1 is read back
                // as "1".
                answerBean.setIs_Answered(cursor.getString(cursor.getColumnIndex("Is_Answered")));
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
     * Matches both question and user, so the list normally holds the current user's rows for that
     * question. It is empty when the user has none yet.
     */
    public ArrayList<QuestionAnswered> getRecordsByQuestionID(String questionid) {

        Cursor cursor = null;
        ArrayList<QuestionAnswered> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from QuestionAnswered where QuestionID=? and LoggedUserID=?";
            cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(questionid), String.valueOf(sessionManager.getUserid())});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                QuestionAnswered answerBean = new QuestionAnswered();

                answerBean.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answerBean.setIs_Answered(cursor.getString(cursor.getColumnIndex("Is_Answered")));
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
     * Has no LoggedUserID condition, so every user's rows for that question are removed. The
     * result is true whenever execSQL does not throw.
     */
    public boolean deleteByQuestionID(String qdId) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM QuestionAnswered WHERE QuestionID = ?", new Object[]{String.valueOf(qdId)});
        } finally {
            sqLiteDatabase.close();
        }

        return true;
    }

    /**
     * Changes only Is_Answered on the current user's rows for that question and returns how many
     * rows matched. The result is 0 when no such row exists, because update never creates one.
     */
    public int update(String questionid,int is_answered) {

        int row_affected = 0;
        System.out.println("updated");

        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Is_Answered", is_answered);
            String where = "QuestionID = ?  and LoggedUserID=?";
            row_affected = sqLiteDatabase.update("QuestionAnswered", contentValues, where,
                    new String[]{String.valueOf(questionid), String.valueOf(sessionManager.getUserid())});
        } finally {
            sqLiteDatabase.close();
        }
        return row_affected;
    }

    /**
     * Same as insert, keyed by a person's question QdID.
     */
    public boolean insertQdID(String questionid,int is_answered) {

        System.out.println("inserted");


        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("QuestionID", questionid);
            values.put("Is_Answered", is_answered);
            // Stamps the current user id just as insert does, so these rows are visible to the
            // user-filtered reads above.
            values.put("LoggedUserID",sessionManager.getUserid());
            return sqLiteDatabase.insert("QuestionAnswered", null, values) >= 1;
        } finally {
            sqLiteDatabase.close();
        }


    }

}
