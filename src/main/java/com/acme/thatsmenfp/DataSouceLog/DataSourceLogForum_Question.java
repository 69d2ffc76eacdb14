/*
 * Stores and reads forum questions in the Forum_Question table, turning each row into a
 * Forum_Question bean, and also writes profile fields to the Aboutme table. getInstance shares one
 * lazily built instance, which takes its handles from the DatabaseHelper singleton. Each data
 * method puts a fresh readable or writable handle into the sqLiteDatabase field and closes it in a
 * finally block, so callers need not wrap them in open() and close(). open() fetches a new handle
 * only when the field is null or already closed.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Forum_Question;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogForum_Question {

    /**
     * Created on the first getInstance call; it is public and non-final, so other code can read or
     * reset it.
     */
    public static DataSourceLogForum_Question dataSourceLogForum_question;
    private DatabaseHelper databaseHelper;
    /**
     * Overwritten and closed by every data method, so it rarely stays open between calls.
     */
    private SQLiteDatabase sqLiteDatabase;

    private DataSourceLogForum_Question(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so concurrent first calls build only one instance. Context arguments after the
     * first are ignored.
     */
    public synchronized static DataSourceLogForum_Question getInstance(Context context) {
        if (dataSourceLogForum_question == null) {
            dataSourceLogForum_question = new DataSourceLogForum_Question(context);
        }
        return dataSourceLogForum_question;
    }

    public void open() {

        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()){
            sqLiteDatabase = databaseHelper.getWritableDatabase();

        }

    }

    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()){
            sqLiteDatabase.close();
        }


    }

    /**
     * Loads every row and counts them through the cursor, so an empty table gives 0 and five
     * questions give 5.
     */
    public int getCount() {
        String Query = "Select * from Forum_Question";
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

    /**
     * The parameter order (question, keywords, description, date) differs from the order of the
     * put calls. ContentValues is keyed by column name, so that order does not matter.
     */
    public boolean insert(String question, String keywords,String description,String date) {
        System.out.println("inseeted");


        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("question", question);
            contentValues.put("keywords", keywords);
            contentValues.put("date", date);
            contentValues.put("description", description);

            long l = sqLiteDatabase.insert("Forum_Question", null, contentValues);

            // insert gives -1 on failure, which yields false; any new row ID of 1 or more yields
            // true.
            return l >= 1;
        } finally {
            sqLiteDatabase.close();
        }


    }

    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // With no where clause, every question row is removed.
            sqLiteDatabase.delete("Forum_Question", null, null);
        } finally {
            sqLiteDatabase.close();
        }


    }

    /**
     * The query has no ORDER BY, so callers should not rely on the order of the returned rows.
     */
    public ArrayList<Forum_Question> getRecords() {
        String Query = "select * from Forum_Question";
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            ArrayList<Forum_Question> list = new ArrayList<Forum_Question>();

            cursor = sqLiteDatabase.rawQuery(Query, null);

            // An empty result leaves the cursor after the last row, so the loop is skipped and the
            // list comes back empty.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Forum_Question reply = new Forum_Question();
                reply.setId(cursor.getString(cursor.getColumnIndex("ID")));
                reply.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                reply.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
                reply.setDate(cursor.getString(cursor.getColumnIndex("date")));
                reply.setDescription(cursor.getString(cursor.getColumnIndex("description")));

                list.add(reply);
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
     * The result is a list, empty when no row has this ID; unlike the Events lookup, this one also
     * copies the ID into each bean.
     */
    public ArrayList<Forum_Question> getRecordsByQuestionID(String ID) {
        String Query = "select * from Forum_Question where ID=?";
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Forum_Question> list = new ArrayList<Forum_Question>();
            // A null ID reaches the query as the text "null", because String.valueOf(Object) turns
            // null into that string.
            cursor = sqLiteDatabase.rawQuery(Query, new String[]{String.valueOf(ID)});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Forum_Question question = new Forum_Question();
                question.setId(cursor.getString(cursor.getColumnIndex("ID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setKeywords(cursor.getString(cursor.getColumnIndex("keywords")));
                question.setDate(cursor.getString(cursor.getColumnIndex("date")));
                question.setDescription(cursor.getString(cursor.getColumnIndex("description")));

                list.add(question);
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

    public boolean deleteByQuestionID(String ID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // execSQL returns nothing, so the true below does not depend on whether a row was
            // deleted.
            sqLiteDatabase.execSQL("DELETE FROM Forum_Question WHERE ID = ?", new Object[]{String.valueOf(ID)});
        } finally {
            sqLiteDatabase.close();
        }


        return true;


    }

    // Writes the profile fields into the single Aboutme row
    public int update(String first_name, String last_name,String display_name,String dob,String bio,String photo) {
        System.out.println("updated");

        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("first_name", first_name);
            contentValues.put("last_name", last_name);
            contentValues.put("display_name", display_name);
            contentValues.put("dob", dob);
            contentValues.put("bio", bio);
            contentValues.put("photo", photo);

            // The where clause is fixed text with no bound arguments, so only rows whose ID equals
            // '1' are changed. The return is their count, and 0 means no such row exists, so
            // nothing was written.
            return sqLiteDatabase.update("Aboutme",
                    contentValues,
                    "ID = '1'  ", null);

        } finally {
            // Closes the handle after the update, including when update throws.
            sqLiteDatabase.close();
        }


    }



}
