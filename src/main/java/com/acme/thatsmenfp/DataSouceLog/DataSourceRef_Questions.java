/*
 * Reads and writes question data per language: the Ref_Questions table, plus a user's own rows
 * from the Question table joined with Marker. A single shared instance is built on DatabaseHelper,
 * and each data method takes a fresh handle into the sqLiteDatabase field, runs one statement, and
 * closes the handle in a finally block. Read methods bind their filter values as query arguments
 * and turn each cursor row into a RefQuestion or Question bean by column name, returning an empty
 * list when nothing matches.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.Bean.RefQuestion;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceRef_Questions {

    private DatabaseHelper databaseHelper;
    /**
     * Shared by open(), close() and every data method; each data method overwrites it, so it holds
     * the last handle taken.
     */
    private SQLiteDatabase sqLiteDatabase;
    public static DataSourceRef_Questions dataSourceRef_questions = null;


    private DataSourceRef_Questions(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls return it and ignore
     * their Context.
     */
    public static synchronized DataSourceRef_Questions getInstance(
            Context context) {
        if (dataSourceRef_questions == null) {
            dataSourceRef_questions = new DataSourceRef_Questions(context);
        }
        return dataSourceRef_questions;
    }


    /**
     * Takes a writable handle only when the field is null or its handle was closed.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    /**
     * Returns without action on a null handle and skips closing one already closed.
     */
    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Counts Ref_Questions rows for one language by reading the size of a cursor over all of them;
     * no match gives 0.
     */
    public int getCount(String langID) {
        Cursor cursor = null;
        int count = 0;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            String sQuery = "Select * from Ref_Questions where Ref_LangID=?";
            // String.valueOf turns a null langID into the text "null", so binding never receives
            // null, which SQLiteDatabase would reject.
            cursor = sqLiteDatabase.rawQuery(sQuery, new String[]{String.valueOf(langID)});
            if (cursor.getCount() == 0) {
                count = 0;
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
     * Writes one Ref_Questions row, taking each column value from the argument of the matching
     * name, and returns true when insert yields a row ID of 1 or more, false on its -1 failure
     * result.
     */
    public boolean insert(String ref_QuestionID, String sequenceID, String questionType, String markerID, String isImpMarked,
                          String question, String langID, String sequenceType, String extra1, String extra2, String extra3) {
        long lSuccess = 0;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {

            ContentValues cv = new ContentValues();
            cv.put("Ref_SequenceID", sequenceID);
            cv.put("Ref_QuestionType", questionType);
            cv.put("Ref_MarkerID", markerID);
            cv.put("Ref_isImpMarked", isImpMarked);
            cv.put("Ref_Question", question);
            cv.put("Ref_LangID", langID);
            cv.put("Ref_SequenceType", sequenceType);
            cv.put("Ref_QuestionID", ref_QuestionID);
            lSuccess = sqLiteDatabase.insert("Ref_Questions", null, cv);

        } finally {
            sqLiteDatabase.close();
        }
        return lSuccess >= 1;
    }


    /**
     * Removes every Ref_Questions row for all languages, since no where clause is given.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("Ref_Questions", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns the language's Ref_Questions rows as RefQuestion beans in query order, copying seven
     * columns per row.
     */
    public ArrayList<RefQuestion> getRecords(String langID) {
        Cursor cursor = null;
        ArrayList<RefQuestion> arrRefQuestion = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrRefQuestion = new ArrayList<>();

            String selectQuery = "select * from Ref_Questions where Ref_LangID=?";
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(langID)});
            // For no match moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RefQuestion refQuestion = new RefQuestion();
                refQuestion.setRef_QuestionID(cursor.getString(cursor.getColumnIndex("Ref_QuestionID")));
                refQuestion.setRef_SequenceID(cursor.getString(cursor.getColumnIndex("Ref_SequenceID")));
                refQuestion.setRef_QuestionType(cursor.getString(cursor.getColumnIndex("Ref_QuestionType")));
                refQuestion.setRef_MarkerID(cursor.getString(cursor.getColumnIndex("Ref_MarkerID")));
                refQuestion.setRef_LangID(cursor.getString(cursor.getColumnIndex("Ref_LangID")));
                refQuestion.setRef_Question(cursor.getString(cursor.getColumnIndex("Ref_Question")));
                refQuestion.setRef_isImpMarked(cursor.getString(cursor.getColumnIndex("Ref_isImpMarked")));
                arrRefQuestion.add(refQuestion);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrRefQuestion;
    }

    /**
     * Same mapping as getRecords, narrowed to one marker within the language; both values are
     * bound in the order of the two placeholders.
     */
    public ArrayList<RefQuestion> getRecordsByMarkerID(String langID, String markerID) {
        Cursor cursor = null;
        ArrayList<RefQuestion> arrRefQuestion = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrRefQuestion = new ArrayList<>();

            String selectQuery = "select * from Ref_Questions where Ref_LangID=? and Ref_MarkerID=?";
            cursor = sqLiteDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(langID), String.valueOf(markerID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RefQuestion refQuestion = new RefQuestion();
                refQuestion.setRef_QuestionID(cursor.getString(cursor.getColumnIndex("Ref_QuestionID")));
                refQuestion.setRef_SequenceID(cursor.getString(cursor.getColumnIndex("Ref_SequenceID")));
                refQuestion.setRef_QuestionType(cursor.getString(cursor.getColumnIndex("Ref_QuestionType")));
                refQuestion.setRef_MarkerID(cursor.getString(cursor.getColumnIndex("Ref_MarkerID")));
                refQuestion.setRef_LangID(cursor.getString(cursor.getColumnIndex("Ref_LangID")));
                refQuestion.setRef_Question(cursor.getString(cursor.getColumnIndex("Ref_Question")));
                refQuestion.setRef_isImpMarked(cursor.getString(cursor.getColumnIndex("Ref_isImpMarked")));
                arrRefQuestion.add(refQuestion);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrRefQuestion;
    }


    /**
     * Reads from Question rather than Ref_Questions: one user's rows for a language and marker
     * whose QuestionID is empty, each with its marker's MarkerName attached, sorted by SequenceID
     * ascending.
     */
    public ArrayList<Question> getRecordsByUserID(String langID, String markerID, String userID) {
        Cursor cursor = null;
        ArrayList<Question> arrRefQuestion = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrRefQuestion = new ArrayList<>();

            // The filters sit in the ON clause of an INNER JOIN, which keeps the same rows a WHERE
            // clause would; a question whose MarkerID has no Marker row is dropped. The three
            // placeholders take langID, markerID and userID in that order.
            String selectQuery = "select q.*,m.MarkerName " +
                    "from Question q INNER JOIN Marker m " +
                    "ON q.MarkerID=m.MarkerID and q.LangID=? and q.MarkerID=?" +
                    " and q.QuestionID='' and q.UserID=?    " +
                    "order by q.SequenceID asc";
            cursor = sqLiteDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(langID), String.valueOf(markerID), String.valueOf(userID)});

            System.out.println("query get getRecordsByUserID=="+"select q.*,m.MarkerName " +
                    "from Question q INNER JOIN Marker m " +
                    "ON q.MarkerID=m.MarkerID and q.LangID='"+langID+"' and q.MarkerID='"+markerID+"'" +
                    " and q.SequenceType!='Marker' and q.QuestionID='' and q.UserID='"+userID+"' ");

            // An empty result leaves the cursor after the last row, so the list comes back empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Question refQuestion = new Question();
                refQuestion.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                refQuestion.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                refQuestion.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                refQuestion.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                refQuestion.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                refQuestion.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                // Each name must match a column of q.* or MarkerName; for a missing one
                // getColumnIndex gives -1 and the read fails.
                refQuestion.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                // MarkerName comes from the joined Marker row, the only column here not taken from
                // Question.
                refQuestion.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                refQuestion.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));
                refQuestion.setHasSubQuestion(cursor.getString(cursor.getColumnIndex("HasSubQuestion")));
                refQuestion.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                refQuestion.setParentID(cursor.getString(cursor.getColumnIndex("parentID")));
                arrRefQuestion.add(refQuestion);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrRefQuestion;
    }
}
