/*
 * Reads and writes rows of the QuickSolutionUser SQLite table through one shared instance that
 * wraps the app's DatabaseHelper. Each data method stores its own handle from the helper in the
 * shared sqLiteDatabase field. It closes that handle in a finally block before returning, so
 * callers do not have to call open() first. open() and close() act on that same field. Rows map to
 * QuickSolutionUser beans through the columns qsUserID, qsUserName and qsUserPhoto.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionUser;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DS_QuickSolutionUser
{

    /**
     * The constructor does not set this field; the Context passed in is used only to obtain the
     * DatabaseHelper.
     */
    public Context context;
    /**
     * Holds the lazily created instance that getInstance returns. It is public and static, so
     * other code can read it directly.
     */
    public static DS_QuickSolutionUser ds_quickSolutionUser;
    private DatabaseHelper databaseHelper;
    /**
     * Shared by open(), close() and every data method, each of which overwrites it, so it is not a
     * per-call handle.
     */
    private SQLiteDatabase sqLiteDatabase;


    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private DS_QuickSolutionUser(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so two first calls cannot both construct an instance. Only the Context from the
     * first call is used; later arguments are ignored.
     */
    public synchronized static DS_QuickSolutionUser getInstance(Context context) {
        if (ds_quickSolutionUser == null) {
            ds_quickSolutionUser = new DS_QuickSolutionUser(context);
        }
        return ds_quickSolutionUser;
    }

    /**
     * Gets a writable handle when none is stored yet or the stored one has been closed; an already
     * open handle is kept as it is.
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

    //Close Database
    public void close() {
        // Nothing has been opened yet, so there is nothing to close.
        if (sqLiteDatabase == null) {
            return;
        } else {
            if (sqLiteDatabase.isOpen()) sqLiteDatabase.close();
        }
    }


    /**
     * Counts rows by selecting every row and reading the cursor's count; the zero branch returns
     * the same value as the else branch. The finally block closes both the cursor and the handle,
     * even when the query throws.
     */
    public int getCount() {
        Cursor c = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            c = sqLiteDatabase.rawQuery("Select * from QuickSolutionUser", null);
            if (c.getCount() == 0) {
                return 0;
            } else {
                return c.getCount();
            }
        } finally {
            if (c != null) c.close();
            sqLiteDatabase.close();
        }
    }

    /**
     * SQLiteDatabase.insert returns the new row ID, or -1 on error, so l >= 1 counts as success.
     * qsUserPhoto is stored as an int and read back later with getInt.
     */
    public boolean insert(String qsUserID, String qsUserName, int qsUserPhoto) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();

        boolean isInserted = false;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("qsUserID", qsUserID);
            contentValues.put("qsUserName", qsUserName);
            contentValues.put("qsUserPhoto", qsUserPhoto);
            long l = sqLiteDatabase.insert("QuickSolutionUser", null, contentValues);
            if (l >= 1) {
                isInserted = true;
            } else {
                isInserted = false;
            }


        } finally {
            // Runs whether or not insert threw; an exception still propagates after the handle is
            // closed.
            sqLiteDatabase.close();
        }
        return isInserted;
    }

    /**
     * A null where clause deletes every row in the table.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("QuickSolutionUser", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }


    public ArrayList<QuickSolutionUser> getRecords() {

        ArrayList<QuickSolutionUser> qsUsers = new ArrayList<QuickSolutionUser>();
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from QuickSolutionUser", null);
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs and an empty list is returned.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                QuickSolutionUser qsUser = new QuickSolutionUser();

                qsUser.setQsUserID(cursor.getString(cursor.getColumnIndex("qsUserID")));
                qsUser.setQsUserName(cursor.getString(cursor.getColumnIndex("qsUserName")));
                qsUser.setQsUserPhoto(cursor.getInt(cursor.getColumnIndex("qsUserPhoto")));

                qsUsers.add(qsUser);
            }
        } finally {
            if (cursor != null) cursor.close();
            sqLiteDatabase.close();
        }
        return qsUsers;
    }


    /**
     * Returns every row whose qsUserID equals the argument, or an empty list when none match.
     * String.valueOf turns a null ID into the text "null", which is then matched literally instead
     * of throwing.
     */
    public ArrayList<QuickSolutionUser> getRecordsByID(String qsUserID) {

        ArrayList<QuickSolutionUser> qusers = new ArrayList<QuickSolutionUser>();
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from QuickSolutionUser where qsUserID=?", new String[]{String.valueOf(qsUserID)});
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                QuickSolutionUser qsUser = new QuickSolutionUser();
                QuickSolutionUser quickSolutionQuestionAns = new QuickSolutionUser();

                quickSolutionQuestionAns.setQsUserID(cursor.getString(cursor.getColumnIndex("qsUserID")));
                quickSolutionQuestionAns.setQsUserName(cursor.getString(cursor.getColumnIndex("qsUserName")));
                quickSolutionQuestionAns.setQsUserPhoto(cursor.getInt(cursor.getColumnIndex("qsUserPhoto")));

                DS_LikeAnswer ds_likeAnswer= DS_LikeAnswer.getInstance(context);

                qusers.add(quickSolutionQuestionAns);
            }
        } finally {
            if (cursor != null) cursor.close();
            sqLiteDatabase.close();
        }
        return qusers;
    }
    /**
     * execSQL binds the ID as a parameter but reports no row count, so the method returns true
     * even when no row matched.
     */
    public  boolean deleteByID(String userID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM QuickSolutionUser WHERE qsUserID = ?", new Object[]{String.valueOf(userID)});

        } finally {
            sqLiteDatabase.close();
        }
        return true;
    }
}
