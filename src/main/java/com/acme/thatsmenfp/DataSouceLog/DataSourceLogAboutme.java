/*
 * Provides one shared access object for the user's profile in the Aboutme table of the app's
 * SQLite database and maps rows to Aboutme beans. Each method gets a database from the shared
 * DatabaseHelper into the sqLiteDatabase field and closes it in finally, so callers need not wrap
 * calls in open() and close(). getDispName and getDispPhoto scan the whole table, while update
 * writes only the row with ID 1, so that row must exist before an update changes anything. Two
 * methods work on the Answer table by question ID.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Aboutme;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogAboutme {
    private DatabaseHelper databaseHelper;
    /**
     * Every method reassigns this handle and closes it before returning, so between calls it
     * usually refers to a closed database.
     */
    private SQLiteDatabase sqLiteDatabase;
    
    public static DataSourceLogAboutme dataSourceLogAboutme;

    private DataSourceLogAboutme(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Being synchronized, concurrent first calls still create only one instance. Only the first
     * caller's Context reaches DatabaseHelper, and contexts passed later are ignored.
     */
    public static synchronized DataSourceLogAboutme getInstance(Context context) {
        if (dataSourceLogAboutme == null) {
            dataSourceLogAboutme = new DataSourceLogAboutme(context);
        }
        return dataSourceLogAboutme;
    }

    /**
     * Gets a new writable handle only when none exists yet or the previous one was closed.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    /**
     * Returns early when no handle was ever set, so calling it first does not throw.
     */
    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns the number of profile rows by loading them all into a cursor, so an empty table
     * gives 0. The cursor and database are closed in finally even though the return happens inside
     * try.
     */
    public int getCount() {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from Aboutme", null);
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
     * Adds a profile row with all six fields, with photo stored as a string. It returns true for a
     * row ID of 1 or more and false for the -1 error result. Nothing replaces an existing row, so
     * calling it twice leaves two rows.
     */
    public boolean insert(String first_name, String last_name, String display_name, String dob, String bio,String photo) {
        boolean flag = false;
        System.out.println("inseeteddfdfgd");
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("first_name", first_name);
            contentValues.put("last_name", last_name);
            contentValues.put("display_name",display_name);
            contentValues.put("dob",dob);
            contentValues.put("bio", bio);
            contentValues.put("photo", photo);
            long newRowId = sqLiteDatabase.insert("Aboutme", null, contentValues);
            if (newRowId >= 1)
                flag = true;
        } finally {
            sqLiteDatabase.close();
        }
        return flag;
    }
    /**
     * Null where clause and arguments match every row, so the whole profile table is cleared.
     */
    public void delete() {

        sqLiteDatabase = databaseHelper.getWritableDatabase();

        try {

            sqLiteDatabase.delete("Aboutme", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Maps every profile row to Aboutme with names, bio and date of birth. The photo column isn't
     * read here, so getDispPhoto is the way to get it.
     */
    public ArrayList<Aboutme> getRecords() {
        Cursor cursor = null;
        ArrayList<Aboutme> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Aboutme", null);
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                Aboutme login = new Aboutme();
                login.setFirst_name(cursor.getString(cursor.getColumnIndex("first_name")));
                login.setLast_name(cursor.getString(cursor.getColumnIndex("last_name")));
                login.setDisplay_name(cursor.getString(cursor.getColumnIndex("display_name")));
                login.setBio(cursor.getString(cursor.getColumnIndex("bio")));
                login.setDob(cursor.getString(cursor.getColumnIndex("dob")));
                getLoginArrayList.add(login);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getLoginArrayList;
    }

    /**
     * Returns display_name from the last row the loop reads, or null when the table is empty.
     */
    public String getDispName() {
        Cursor cursor = null;
        String disp_name=null;
        ArrayList<Aboutme> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Aboutme", null);
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                disp_name= cursor.getString(cursor.getColumnIndex("display_name"));


            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return disp_name;
    }
    /**
     * Returns photo from the last row the loop reads, or null when the table is empty.
     */
    public String getDispPhoto() {
        Cursor cursor = null;
        String disp_photo=null;
        ArrayList<Aboutme> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Aboutme", null);
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                disp_photo= cursor.getString(cursor.getColumnIndex("photo"));


            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return disp_photo;
    }


    public ArrayList<Aboutme> getRecordsByQuestionID(String QuestionID) {
        Cursor cursor = null;
        ArrayList<Aboutme> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Answer where QuestionID=?", new String[]{String.valueOf(QuestionID)});
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                Aboutme login = new Aboutme();
                login.setFirst_name(cursor.getString(cursor.getColumnIndex("first_name")));
                login.setLast_name(cursor.getString(cursor.getColumnIndex("last_name")));
                login.setDisplay_name(cursor.getString(cursor.getColumnIndex("display_name")));
                login.setBio(cursor.getString(cursor.getColumnIndex("bio")));
                login.setDob(cursor.getString(cursor.getColumnIndex("dob")));
                getLoginArrayList.add(login);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getLoginArrayList;
    }

    /**
     * Deletes every Answer row for this question ID and returns true however many rows matched.
     */
    public boolean deleteByQuestionID(String id) {

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM Answer WHERE QuestionID = ?", new Object[]{String.valueOf(id)});
        } finally {
            sqLiteDatabase.close();
        }
        return true;

    }

    /**
     * Overwrites all six profile fields and returns the number of rows changed. That is 1 when the
     * row with ID 1 exists and 0 otherwise, for example on an empty table before insert has run.
     */
    public int update(String first_name, String last_name, String display_name, String dob, String bio,String Photo) {
        int update = 0;    System.out.println("updated");
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("first_name", first_name);
            cv.put("last_name", last_name);
            cv.put("display_name",display_name);
            cv.put("dob",dob);
            cv.put("bio", bio);
            cv.put("photo",Photo);
            // The profile is kept as the single row with ID 1
            update = sqLiteDatabase.update("Aboutme", cv, "ID = '1'  ", null);
        } finally {
            sqLiteDatabase.close();
        }
        return update;
    }

}
