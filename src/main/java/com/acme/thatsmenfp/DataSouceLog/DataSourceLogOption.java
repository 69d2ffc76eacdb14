/*
 * Reads and writes rows of the Options table, each mapped to or from an Option bean with
 * OptionsID, Option and QuestionID columns. One lazily created instance holds a DatabaseHelper and
 * a single SQLiteDatabase field. Each data method overwrites that field with a fresh handle from
 * the helper and, apart from isExist, closes it in a finally block before returning. Callers
 * therefore do not need to call open() before these methods; open() and close() act only on
 * whatever handle the field holds at that moment. Nothing here filters by logged-in user, unlike
 * the Photos and QuestionAnswered stores.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Option;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogOption {


    /**
     * Shared handle that every query or write method replaces. Because those methods close it on
     * exit, after most calls it refers to a closed database.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    /**
     * Singleton slot filled by getInstance. It is public and static, so code elsewhere can read or
     * overwrite it directly.
     */
    public static DataSourceLogOption DataSourceLogOption;

    private DataSourceLogOption(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. Once the instance exists, the Context passed on later calls is ignored.
     */
    public static synchronized DataSourceLogOption getInstance(Context context) {
        if (DataSourceLogOption == null) {
            DataSourceLogOption = new DataSourceLogOption(context);
        }
        return DataSourceLogOption;
    }

    /**
     * Fetches a writable handle only when none was fetched yet or the current one has been closed,
     * so repeated calls reuse an already open handle.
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
     * If no database has been fetched yet, there is nothing to close. Only a handle that is
     * already open gets closed.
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
     * Counts rows by loading every row and reading the cursor size. For an empty table the return
     * of 0 happens inside try, and the finally block still closes the cursor and the database on
     * that path.
     */
    public int getCount() {
        Cursor cursor = null;
        int count;
        // This call sits outside try, so if it throws there is no cursor or database for the
        // finally block to close.
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            String selectQuery = "Select * from Options";
            cursor = sqLiteDatabase.rawQuery(selectQuery, null);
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
     * The result is true when SQLiteDatabase.insert returns a row id of 1 or more. It returns -1
     * on failure, for example a constraint conflict, which gives false. The three values are
     * stored exactly as passed.
     */
    public boolean insert(String id, String name,String qid ) {

        boolean done;

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("OptionsID", id);
            values.put("Option", name);
            values.put("QuestionID", qid);

            done = sqLiteDatabase.insert("Options", null, values) >= 1;
        } finally {
            sqLiteDatabase.close();
        }
        return done;

    }




    /**
     * Both the where clause and its arguments are null, so every row of Options is removed.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("Options", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }



    /**
     * Builds one Option per row by moving to the first row and stepping until past the last. On an
     * empty table moveToFirst fails and isAfterLast is already true, so an empty list comes back.
     */
    public ArrayList<Option> getRecords() {

        Cursor cursor = null;
        ArrayList<Option> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from Options";
            cursor = sqLiteDatabase.rawQuery(query, null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Option answerBean = new Option();

                // Column names must match the table exactly. getColumnIndex gives -1 for an
                // unknown name, and getString with that index then fails.
                answerBean.setOptionID(cursor.getString(cursor.getColumnIndex("OptionsID")));
                answerBean.setOption(cursor.getString(cursor.getColumnIndex("Option")));
                answerBean.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));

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
     * Takes no argument and runs the same unfiltered query as getRecords, so it returns every
     * option. Filtering by question is done by the overload that takes a question id.
     */
    public ArrayList<Option> getRecordsByQuestionID() {

        Cursor cursor = null;
        ArrayList<Option> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from Options";
            cursor = sqLiteDatabase.rawQuery(query, null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Option answerBean = new Option();

                answerBean.setOptionID(cursor.getString(cursor.getColumnIndex("OptionsID")));
                answerBean.setOption(cursor.getString(cursor.getColumnIndex("Option")));
                answerBean.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));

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
     * Matches on OptionsID. Unlike the other queries, this method closes the cursor but not the
     * database.
     */
    public boolean isExist(String qdId) {
        boolean isExist = false;

        sqLiteDatabase = databaseHelper.getReadableDatabase();
        String query = "select * from Options where OptionsID=?";
        // String.valueOf turns a null id into the text "null", so a null argument is looked up as
        // that literal string and not as SQL NULL.
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(qdId)});
        // Any match makes the result true, including several rows that share the same OptionsID.
        if (cursor.getCount() > 0) {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }


    /**
     * The result is true whenever execSQL does not throw, even when no row matched, because
     * execSQL reports no affected-row count.
     */
    public boolean deleteByID(String qdId) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM Options WHERE OptionsID = ?", new Object[]{String.valueOf(qdId)});
        } finally {
            sqLiteDatabase.close();
        }

        return true;
    }
    /**
     * Returns the options whose QuestionID equals the argument, in the order SQLite yields them.
     * If nothing matches, the list is empty.
     */
    public ArrayList<Option> getRecordsByQuestionID(String questionid) {

        Cursor cursor = null;
        ArrayList<Option> record;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            record = new ArrayList<>();
            String query = "select * from Options where QuestionID=?";
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(questionid)});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Option answerBean = new Option();

                answerBean.setOptionID(cursor.getString(cursor.getColumnIndex("OptionsID")));
                answerBean.setOption(cursor.getString(cursor.getColumnIndex("Option")));
                answerBean.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));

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



}
