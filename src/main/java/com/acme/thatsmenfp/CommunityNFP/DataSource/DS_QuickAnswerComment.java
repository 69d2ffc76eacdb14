/*
 * Keeps comments on answers in the QuickAnswerComment SQLite table through one lazily created
 * instance holding the shared DatabaseHelper and the application context. Each data method takes
 * its own handle into the sqLiteDatabase field and closes it in a finally block. The two list
 * methods build QuickAnswerComment beans row by row and attach an author name and photo to each:
 * getRecords asks DS_QuickSolutionUser for every row, while getRecordsByID first checks whether
 * the row's user is the session user held by SessionManager. That nested lookup opens and closes
 * the user data source once per comment.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickAnswerComment;
import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionUser;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DS_QuickAnswerComment {
    public static DS_QuickAnswerComment ds_quickAnswerComment;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Holds the application context rather than the caller's, and is handed to
     * DS_QuickSolutionUser and SessionManager for each row.
     */
    public Context ctx;

    private DS_QuickAnswerComment(Context ctx) {
        databaseHelper = DatabaseHelper.getInstance(ctx);
        this.ctx = ctx.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the Context given on later calls
     * is ignored.
     */
    public static synchronized DS_QuickAnswerComment getInstance(Context context) {
        if (ds_quickAnswerComment == null) {
            ds_quickAnswerComment = new DS_QuickAnswerComment(context);
        }
        return ds_quickAnswerComment;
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
     * To fetch the count of QuickAnswerComment
     *
     * @return count
     */
    public int getCount() {
        Cursor cursor = null;
        // Counts every row by loading them all and reading the cursor's count; an empty table
        // gives 0.
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from QuickAnswerComment", null);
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
     * Counts the comments on one answer, e.g. an answer with 2 comments gives 2 and an unknown ID
     * gives 0; a null ID is sent as the text "null".
     */
    public int getCountByAnswerID(String ID) {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from QuickAnswerComment where quickAnswerCommentAnswerID=?", new String[]{String.valueOf(ID)});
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
     * QuickAnswerCommentID is not put, so the table supplies it; date and time are stored as the
     * strings given. Any row ID of 1 or more means success, while the -1 that insert returns on
     * failure gives false.
     */
    public boolean insert(String qsAnswerComment, String sQuickAnswerCommentAnswerID, String QuickAnswerCommentUserID, String QuickAnswerCommentDate, String QuickAnswerCommentTime) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("quickAnswerCommentText", qsAnswerComment);
            cv.put("quickAnswerCommentAnswerID", sQuickAnswerCommentAnswerID);
            cv.put("quickAnswerCommentUserID", QuickAnswerCommentUserID);
            cv.put("quickAnswerCommentDate", QuickAnswerCommentDate);
            cv.put("quickAnswerCommentTime", QuickAnswerCommentTime);
            long r = sqLiteDatabase.insert("QuickAnswerComment", null, cv);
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
     * To delete all the records of QuickAnswerComment
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // A null where clause removes every comment.
            sqLiteDatabase.delete("QuickAnswerComment", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns every comment with its author filled in from DS_QuickSolutionUser, without the
     * session-user check that getRecordsByID makes.
     */
    public ArrayList<QuickAnswerComment> getRecords() {
        Cursor cursor = null;
        ArrayList<QuickAnswerComment> arrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();

            // No ORDER BY, so comments come back in whatever order SQLite returns.
            cursor = sqLiteDatabase.rawQuery("select * from QuickAnswerComment ", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuickAnswerComment qSAnswerComment = new QuickAnswerComment();

                // The ID column is read as "QuickAnswerCommentID", the same spelling deleteByID
                // filters on.
                qSAnswerComment.setQuickAnswerCommentID(cursor.getString(cursor.getColumnIndex("QuickAnswerCommentID")));
                qSAnswerComment.setQuickAnswerCommentAnswerID(cursor.getString(cursor.getColumnIndex("quickAnswerCommentAnswerID")));
                qSAnswerComment.setQuickAnswerCommentText(cursor.getString(cursor.getColumnIndex("quickAnswerCommentText")));
                qSAnswerComment.setQuickAnswerCommentUserID(cursor.getString(cursor.getColumnIndex("quickAnswerCommentUserID")));
                qSAnswerComment.setQuickAnswerCommentDate(cursor.getString(cursor.getColumnIndex("quickAnswerCommentDate")));
                qSAnswerComment.setQuickAnswerCommentTime(cursor.getString(cursor.getColumnIndex("quickAnswerCommentTime")));

                // When no user record matches the comment's user ID, the author name and photo
                // stay unset and the comment is still added.
                DS_QuickSolutionUser ds_quickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                // A user lookup is opened and closed for every comment, so n comments cost n extra
                // queries.
                ds_quickSolutionUser.open();
                ArrayList<QuickSolutionUser> quickSolutionUsers = ds_quickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("quickAnswerCommentUserID")));

                if (quickSolutionUsers.size() > 0) {
                    qSAnswerComment.setCommentBy(quickSolutionUsers.get(0).getQsUserName());
                    qSAnswerComment.setQuickAnswerCommentUserPhoto(quickSolutionUsers.get(0).getQsUserPhoto());
                }
                ds_quickSolutionUser.close();
                arrayList.add(qSAnswerComment);
                cursor.moveToNext();

            }
            // Returning inside the try still runs the finally block, so the cursor and handle are
            // closed before the caller gets the list; an empty table gives an empty list.
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * The ID is matched against quickAnswerCommentAnswerID, so this returns all comments on one
     * answer, each with an author name and photo.
     */
    public ArrayList<QuickAnswerComment> getRecordsByID(String ID) {
        Cursor cursor = null;
        ArrayList<QuickAnswerComment> arrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();

            cursor = sqLiteDatabase.rawQuery("select * from QuickAnswerComment where quickAnswerCommentAnswerID=?", new String[]{String.valueOf(ID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuickAnswerComment qSAnswerComment = new QuickAnswerComment();

                qSAnswerComment.setQuickAnswerCommentID(cursor.getString(cursor.getColumnIndex("QuickAnswerCommentID")));
                qSAnswerComment.setQuickAnswerCommentAnswerID(cursor.getString(cursor.getColumnIndex("quickAnswerCommentAnswerID")));
                qSAnswerComment.setQuickAnswerCommentText(cursor.getString(cursor.getColumnIndex("quickAnswerCommentText")));
                qSAnswerComment.setQuickAnswerCommentUserID(cursor.getString(cursor.getColumnIndex("quickAnswerCommentUserID")));
                qSAnswerComment.setQuickAnswerCommentDate(cursor.getString(cursor.getColumnIndex("quickAnswerCommentDate")));
                qSAnswerComment.setQuickAnswerCommentTime(cursor.getString(cursor.getColumnIndex("quickAnswerCommentTime")));

                // A new SessionManager is built for each row to read the signed-in user's ID and
                // name.
                SessionManager sessionManager = new SessionManager(ctx);
                // The session ID is trimmed and compared ignoring case, but the row's ID is not
                // trimmed: a session ID of " 42 " matches a row holding "42", while a row holding
                // " 42" does not.
                if (sessionManager.getUserid().trim().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("quickAnswerCommentUserID")))) {
                    // Comments by the session user get its first and last name joined by one space
                    // and a photo value of 0, without reading any stored user record.
                    qSAnswerComment.setCommentBy(sessionManager.getFirstName() + " " + sessionManager.getLastName());
                    qSAnswerComment.setQuickAnswerCommentUserPhoto(0);

                }else {
                    // Other authors are looked up by user ID; when no record matches, the name and
                    // photo stay unset and the comment is still listed.
                    DS_QuickSolutionUser ds_quickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                    ds_quickSolutionUser.open();
                    ArrayList<QuickSolutionUser> quickSolutionUsers = ds_quickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("quickAnswerCommentUserID")));
                        if (quickSolutionUsers.size()>0){
                        qSAnswerComment.setCommentBy(quickSolutionUsers.get(0).getQsUserName());
                        qSAnswerComment.setQuickAnswerCommentUserPhoto(quickSolutionUsers.get(0).getQsUserPhoto());
                    }
                    ds_quickSolutionUser.close();
                }
                arrayList.add(qSAnswerComment);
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
     * Deletes one comment by its own ID, not by answer ID, and returns true whenever execSQL does
     * not throw, even when no row matched.
     */
    public boolean deleteByID(String ID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {

            sqLiteDatabase.execSQL("DELETE FROM QuickAnswerComment WHERE QuickAnswerCommentID = ?", new Object[]{String.valueOf(ID)});

            return true;
        } finally {
            sqLiteDatabase.close();
        }
    }

}
