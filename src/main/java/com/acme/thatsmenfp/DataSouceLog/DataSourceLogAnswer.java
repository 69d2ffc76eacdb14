/*
 * Stores and reads rows of the SQLite Answer table, mapping them to Answer beans and tying many
 * queries and writes to the current user through the LoggedUserID column filled from
 * SessionManager. A single shared instance, obtained through getInstance, holds the DatabaseHelper
 * and one SQLiteDatabase field that the methods reuse. Every query or write method fetches a
 * readable or writable database from the helper, runs its statements and closes that database in a
 * finally block before returning, so callers do not need to call open() or close() around them.
 * getSearchRecords also reads the Marker and Question tables to fill extra fields, and
 * getQuestionCountByMarkerID joins Answer with Question to count answered questions.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Answer;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

/**
 * Lazily created singleton: the constructor is private, so getInstance is the only way to obtain
 * an instance.
 */
public class DataSourceLogAnswer
{

    // Database fields
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Holds the one instance created by getInstance; it stays null until the first call.
     */
    public static DataSourceLogAnswer dataSourceLogAnswer;
    /**
     * Shared helper returned by DatabaseHelper.getInstance; every database handle in this class
     * comes from it.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Supplies getUserid, whose value is written to LoggedUserID on insert and bound as the user
     * filter in many queries.
     */
    SessionManager sessionManager;

    /**
     * The Context is passed both to the helper and to a new SessionManager; neither is kept in a
     * field of its own.
     */
    private DataSourceLogAnswer(Context paramContext) {
        this.databaseHelper = DatabaseHelper.getInstance(paramContext);
        sessionManager=new SessionManager(paramContext);
    }

    /**
     * Synchronized so that two threads calling it at the same time cannot each build an instance.
     * After the first call the Context argument is ignored and the existing instance is returned.
     */
    public static synchronized DataSourceLogAnswer getInstance(Context paramContext)
    {
        if (dataSourceLogAnswer == null)
            dataSourceLogAnswer = new DataSourceLogAnswer(paramContext);
        return dataSourceLogAnswer;
    }

    /**
     * Obtains a writable database only when no handle is held yet or the held one has been closed;
     * an open handle is kept as it is.
     */
    public void open()
    {
        if (this.sqLiteDatabase == null)
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        else
        {
            if (this.sqLiteDatabase.isOpen())
                return;
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
        }
        return;
    }

    /**
     * Does nothing when no handle was ever obtained or when the held one is already closed.
     */
    public void close()
    {
        if (this.sqLiteDatabase == null)
            return;
        else if (this.sqLiteDatabase.isOpen())
            this.sqLiteDatabase.close();
        return;
    }

    /**
     * Counts the Answer rows stored for the logged-in user. Both branches return
     * cursor.getCount(), so an empty result gives 0 and, for example, three stored rows give 3.
     */
    public int getCount()
    {
        // Replaces the shared handle with a readable one; it is closed again in the finally block.
        this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

        Cursor cursor= null;

        try{
            // String.valueOf turns whatever type getUserid returns into the string bound to the
            // placeholder.
            cursor = this.sqLiteDatabase.rawQuery("Select * from Answer where "+
                    "LoggedUserID=?", new String[]{String.valueOf(sessionManager.getUserid())});

            if (cursor.getCount() == 0)
            {
                return 0;
            }
            else
            {
                return cursor.getCount();
            }
        }
        finally
        {
            // The finally block runs on both return paths, closing the cursor before the database
            // it came from.
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns true when any Answer row carries this QuestionID, for any user, since the query has
     * no LoggedUserID filter.
     */
    public boolean IsQueAnswered(String QuestionID)
    {
        this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

        Cursor cursor= null;

        try{
            cursor = this.sqLiteDatabase.rawQuery("Select * from Answer where "+
                    "QuestionID=?", new String[]{String.valueOf(QuestionID)});
            // Prints a literal form of the query for logging; the statement actually run binds
            // QuestionID as a parameter instead of quoting it.
            System.out.println("star que==="+
                    "Select * from Answer where "+
                    "QuestionID='"+QuestionID+"'");
            if (cursor.getCount() == 0)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }

    }

    /**
     * Inserts one Answer row; LoggedUserID comes from the session rather than from an argument.
     * SQLiteDatabase.insert returns the new row ID, or -1 on error, so a failed insert yields
     * false.
     */
    public boolean insert(String QuestionID,String Answer,String isStar,String EditTextID,String answerQD_ID,String RefUserID,String ansMarkerID)
    {
        System.out.println("answer QDID==="+answerQD_ID);
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

        try{
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("QuestionID", QuestionID);
            localContentValues.put("Answer", Answer);
            localContentValues.put("isStar", isStar);
            localContentValues.put("EditTextID", EditTextID);
            localContentValues.put("LoggedUserID", sessionManager.getUserid());
            localContentValues.put("ans_QdID", answerQD_ID);
            localContentValues.put("RefUserID",RefUserID);
            localContentValues.put("ansMarkerID",ansMarkerID);

            if ( this.sqLiteDatabase.insert("Answer", null, localContentValues) >= 1)
                return true;
            else
                return false;
        }
        finally {

            sqLiteDatabase.close();
        }

    }

    /**
     * Removes every Answer row of the logged-in user; rows of other users remain.
     */
    public void delete()
    {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

        try{
            this.sqLiteDatabase.delete("Answer", "LoggedUserID=?", new String[]{String.valueOf(sessionManager.getUserid())});
        }
        finally {
            sqLiteDatabase.close();
        }

    }
    /**
     * Removes only rows where user, answer text and QuestionID all match; an answer with the same
     * text under another question is kept.
     */
    public void deleteRefAnswer(String Answer,String questionID)
    {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

        try{
            this.sqLiteDatabase.delete("Answer", "LoggedUserID=?"+
                    "  and Answer=? and QuestionID=?", new String[]{String.valueOf(sessionManager.getUserid()),
                    String.valueOf(Answer), String.valueOf(questionID)});
        }
        finally {
            sqLiteDatabase.close();
        }

    }

    /**
     * Returns the logged-in user's rows whose answer text and QuestionID both match, as beans with
     * AnsID, answer, QuestionID, isStar, EditTextID and ans_QdID filled. RefUserID is not copied.
     */
    public ArrayList<Answer> GetRefAnswer(String answer,String questionID)
    {
        Cursor cursor= null;

        try{

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where LoggedUserID=?"+
                    " and Answer=? and QuestionID=?", new String[]{String.valueOf(sessionManager.getUserid()),
                    String.valueOf(answer), String.valueOf(questionID)});
            // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs
            // and an empty list is returned rather than null.
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer1 = new Answer();

                answer1.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer1.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer1.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer1.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer1.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer1.setAnsQdID(cursor.getString(cursor.getColumnIndex("ans_QdID")));
                localArrayList.add(answer1);
            }
            return localArrayList;
        }

        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }

    }

    /**
     * Same as GetRefAnswer except that the second filter is ans_QdID instead of QuestionID.
     */
    public ArrayList<Answer> GetRefAnswerList(String answer,String qd_id)
    {
        Cursor cursor= null;

        try{

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where LoggedUserID=?"+
                    " and Answer=? and ans_QdID=?", new String[]{String.valueOf(sessionManager.getUserid()),
                    String.valueOf(answer), String.valueOf(qd_id)});
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer1 = new Answer();

                answer1.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer1.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer1.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer1.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer1.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer1.setAnsQdID(cursor.getString(cursor.getColumnIndex("ans_QdID")));
                localArrayList.add(answer1);
            }
            return localArrayList;
        }

        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }

    }


    /**
     * Deletes by ans_QdID for all users, with no LoggedUserID filter.
     */
    public void deleteByQdID(String Qd_id)
    {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

        try{
            this.sqLiteDatabase.delete("Answer", "ans_QdID=?", new String[]{String.valueOf(Qd_id)});
        }
        finally {

            sqLiteDatabase.close();

        }
    }

    /**
     * Lists every row of the logged-in user; unlike the ref queries it copies RefUserID and leaves
     * ans_QdID unset.
     */
    public ArrayList<Answer> getRecords()
    {
        Cursor cursor= null;
        try
        {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where LoggedUserID=?", new String[]{String.valueOf(sessionManager.getUserid())});
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer = new Answer();

                answer.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer.setRefUserID(cursor.getString(cursor.getColumnIndex("RefUserID")));

                localArrayList.add(answer);
            }
            return localArrayList;
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }
    /**
     * Finds answers whose text contains the search string and whose ansMarkerID equals markerid,
     * for all users. For each match it reads the Marker row to fill icon, ID and name, then the
     * matching Question row to fill sequence, type and user fields. For example, search "tea"
     * becomes the pattern "%tea%", which matches an answer "green tea".
     */
    public ArrayList<Answer> getSearchRecords(String search,String markerid)
    {
        Cursor cursor= null;
        try
        {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            new ArrayList<>();
            // The wildcards are added in Java and the whole pattern is bound as one parameter; a %
            // or _ typed into search still acts as a LIKE wildcard.
            cursor = this.sqLiteDatabase.rawQuery("select ans.* from Answer ans where ans.Answer like ? and ans.ansMarkerID=?",
                    new String[]{"%"+search+"%", String.valueOf(markerid)});
            System.out.println("searchquery========="+
                    "select ans.* from Answer ans where ans.Answer like '%"+search+"%' and ans.ansMarkerID='"+markerid+"'");
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer = new Answer();

                answer.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer.setAnsQdID(cursor.getString(cursor.getColumnIndex("ans_QdID")));

                // This query depends only on markerid, so it returns the same Marker rows for
                // every answer and is run once per answer row.
                Cursor cursor1 = this.sqLiteDatabase.rawQuery("select * from Marker  where MarkerID=?", new String[]{String.valueOf(markerid)});

                // The Question lookup sits inside the Marker loop, so it runs once per Marker row;
                // when no Marker row matches, the answer is still added but without marker or
                // question fields.
                for(cursor1.moveToFirst();!cursor1.isAfterLast();cursor1.moveToNext()) {
                    answer.setMarker_Icon(cursor1.getString(cursor1.getColumnIndex("Marker_icon")));
                    answer.setMarkerID(cursor1.getString(cursor1.getColumnIndex("MarkerID")));
                    answer.setMarkerName(cursor1.getString(cursor1.getColumnIndex("MarkerName")));

                    System.out.println("search quid========="+cursor.getString(cursor.getColumnIndex("QuestionID")));
                    System.out.println("search qduid========="+cursor.getString(cursor.getColumnIndex("QuestionID")));
                    // Look the question up by its ID, or by the QdID when the answer has no question ID
                    Cursor cursor2;
                    // An empty QuestionID counts as missing just like null. In the fallback, a
                    // null ans_QdID passes through String.valueOf and is bound as the text null.
                    if(cursor.getString(cursor.getColumnIndex("QuestionID"))!=null&&cursor.getString(cursor.getColumnIndex("QuestionID")).length()>0)
                    {
                        cursor2 = this.sqLiteDatabase.rawQuery("select * from Question  where QuestionID=?", new String[]{cursor.getString(cursor.getColumnIndex("QuestionID"))});
                        System.out.println("search qduid1========="+cursor.getString(cursor.getColumnIndex("QuestionID")));
                    }else
                    {
                        System.out.println("search qduid2========="+cursor.getString(cursor.getColumnIndex("QuestionID")));
                        cursor2 = this.sqLiteDatabase.rawQuery("select * from Question  where QdID=?", new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("ans_QdID")))});

                    }
                    // When several Question rows match, each pass overwrites the fields, so the
                    // last row's values remain.
                    for(cursor2.moveToFirst();!cursor2.isAfterLast();cursor2.moveToNext()) {
                        System.out.println("qtype============" + cursor2.getString(cursor2.getColumnIndex("QuestionType")));
                        answer.setSequenceID(cursor2.getString(cursor2.getColumnIndex("SequenceID")));
                        answer.setSequenceType(cursor2.getString(cursor2.getColumnIndex("SequenceType")));
                        answer.setQuestionType(cursor2.getString(cursor2.getColumnIndex("QuestionType")));
                        answer.setUserID(cursor2.getString(cursor2.getColumnIndex("UserID")));
                    }
                    cursor2.close();
                }
                cursor1.close();

                // Added once per Answer row, however many Marker or Question rows were found.
                localArrayList.add(answer);
            }


            return localArrayList;
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Lists the logged-in user's rows for one QuestionID, copying RefUserID but not ans_QdID.
     */
    public ArrayList<Answer> getRecordsByQuestionID(String QuestionID)
    {
        Cursor cursor= null;
        try
        {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where QuestionID=? and LoggedUserID=?",
                    new String[]{String.valueOf(QuestionID), String.valueOf(sessionManager.getUserid())});
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer = new Answer();

                answer.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer.setRefUserID(cursor.getString(cursor.getColumnIndex("RefUserID")));

                localArrayList.add(answer);
            }
            return localArrayList;
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Lists the logged-in user's rows whose ans_QdID equals qd_id; the query binds only these two
     * values.
     */
    public ArrayList<Answer> getRecordsByQuestionIDRefQuestions(String qd_id,String QuestionID)
    {
        Cursor cursor= null;
        try
        {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where LoggedUserID=? and ans_QdID=?",
                    new String[]{String.valueOf(sessionManager.getUserid()), String.valueOf(qd_id)});
            System.out.println("ImpQuestions====="+ "select * from Answer where LoggedUserID='"+sessionManager.getUserid()+"' and ans_QdID='"+qd_id+"'");
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer = new Answer();

                answer.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer.setRefUserID(cursor.getString(cursor.getColumnIndex("RefUserID")));

                localArrayList.add(answer);
            }
            return localArrayList;
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns null when no row matches; the int is concatenated into the SQL as a quoted value, so
     * 1 becomes isStar='1'. No user filter is applied.
     */
    public Answer getStarMarkedRecords(int star1)
    {
        Answer answer =null;
        Cursor cursor= null;
        try
        {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where isStar='"+star1+"'", null);
            // Only the last matching row is returned
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                answer = new Answer();

                answer.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
            }
            return answer;
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Deletes the question's rows for all users and returns true whether or not any row was
     * removed; a failure in execSQL propagates as an exception instead.
     */
    public boolean deleteByQuestionID(String questionID)
    {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

        try{
            this.sqLiteDatabase.execSQL("DELETE FROM Answer WHERE QuestionID = ?", new Object[]{String.valueOf(questionID)});
        }
        finally {
            sqLiteDatabase.close();
        }
        return true;
    }

    /**
     * Rewrites the answer text of rows matching QuestionID, user and EditTextID and returns how
     * many rows changed, 0 when none match. The argument order is questionID, editTextID, answer.
     */
    public int updateRefQuestionAnswer(String questionID,String editTextID,String answer)
    {

        int i=-1;
        try{
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

            ContentValues localContentValues = new ContentValues();
            localContentValues.put("Answer", answer);
            i= this.sqLiteDatabase.update("Answer", localContentValues, "QuestionID = ?  and LoggedUserID=?"
                    + " and EditTextID=?", new String[]{String.valueOf(questionID),
                    String.valueOf(sessionManager.getUserid()), String.valueOf(editTextID)});
        }
        finally {

            sqLiteDatabase.close();
        }

        return i;
    }

    /**
     * Sets isStar on the row with this AnsID, but only when it belongs to the logged-in user;
     * returns the changed-row count, so 0 means no such row for this user.
     */
    public int update(String answerID,String isStar)
    {

        int i=-1;
        try{
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

            ContentValues localContentValues = new ContentValues();
            localContentValues.put("isStar", isStar);
            i= this.sqLiteDatabase.update("Answer", localContentValues, "AnsID = ?  and LoggedUserID=?",
                    new String[]{String.valueOf(answerID), String.valueOf(sessionManager.getUserid())});
        }
        finally {

            sqLiteDatabase.close();
        }

        return i;
    }
    /**
     * Like update, but rewrites the answer text instead of isStar, with the same AnsID and user
     * match.
     */
    public int updateByAnswerID(String answerID,String answer)
    {

        int i=-1;
        try{
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();

            ContentValues localContentValues = new ContentValues();
            localContentValues.put("Answer", answer);
            i= this.sqLiteDatabase.update("Answer", localContentValues, "AnsID = ?  and LoggedUserID=?",
                    new String[]{String.valueOf(answerID), String.valueOf(sessionManager.getUserid())});
        }
        finally {

            sqLiteDatabase.close();
        }

        return i;
    }

    /**
     * Checks the same three columns that updatebyQuestionID matches, so a true result means that
     * update would change at least one row if nothing changes in between.
     */
    public boolean isAlreadyExist(String questionID,String editTextID) {
        Cursor cursor = null;
        try {
            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("Select * from Answer where QuestionID=? "+"and EditTextID=? and LoggedUserID=?",
                    new String[]{String.valueOf(questionID), String.valueOf(editTextID), String.valueOf(sessionManager.getUserid())});
            if (cursor == null)
                return false;
            else if (cursor.getCount() <= 0)
                return false;
            else
                return true;
        } finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }
    /**
     * Same effect as updateRefQuestionAnswer, but it takes answer before editTextID; swapping them
     * would write the EditTextID as the answer.
     */
    public int updatebyQuestionID(String questionID,String answer,String editTextID)
    {

        int i=-1;
        try{
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("Answer", answer);

            i= this.sqLiteDatabase.update("Answer", localContentValues, "QuestionID = ?"+"  and EditTextID=? "
                    +"and LoggedUserID=?", new String[]{String.valueOf(questionID), String.valueOf(editTextID),
                    String.valueOf(sessionManager.getUserid())});

        }
        finally {

            sqLiteDatabase.close();
        }

        return i;
    }

    /**
     * Counts distinct answered questions whose Question row has this MarkerID, excluding types
     * STAR and ACT and SequenceType Marker, for all users. Three answers to Q1 and one to Q2 give
     * 2. A NULL QuestionType or SequenceType also excludes a row, since comparisons with NULL are
     * never true; the lower-case table name resolves to Question because SQLite table names are
     * case-insensitive.
     */
    public int getQuestionCountByMarkerID(String makerID)
    {

        try{
            Cursor cursor = null;

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            cursor =  this.sqLiteDatabase.rawQuery("Select distinct(a.QuestionID) from Answer a inner join question q on a.QuestionID =q.QuestionID where q.MarkerID=? and q.QuestionType NOT IN('STAR','ACT') and q.SequenceType!='Marker' ",
                    new String[]{String.valueOf(makerID)});
            int count = cursor.getCount();
            cursor.close();
            return count;

        }
        finally {

            sqLiteDatabase.close();
        }

    }


    /**
     * Lists all users' rows for one ans_QdID; this is the only list query that fills both ans_QdID
     * and RefUserID.
     */
    public ArrayList<Answer> getRecordsByQdID(String qd_ID)
    {
        Cursor cursor= null;
        try
        {

            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

            ArrayList<Answer> localArrayList = new ArrayList<>();
            cursor = this.sqLiteDatabase.rawQuery("select * from Answer where ans_QdID=?", new String[]{String.valueOf(qd_ID)});
            System.out.println("qdid====="+ "select * from Answer where ans_QdID='"+qd_ID+"'");
            for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                Answer answer = new Answer();

                answer.setID(cursor.getString(cursor.getColumnIndex("AnsID")));
                answer.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                answer.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                answer.setIsStar(cursor.getString(cursor.getColumnIndex("isStar")));
                answer.setEditTextID(cursor.getString(cursor.getColumnIndex("EditTextID")));
                answer.setAnsQdID(cursor.getString(cursor.getColumnIndex("ans_QdID")));
                answer.setRefUserID(cursor.getString(cursor.getColumnIndex("RefUserID")));
                localArrayList.add(answer);
            }
            return localArrayList;
        }
        finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Matches ans_QdID and EditTextID for any user; it uses the same filter as updatebyQdID.
     */
    public boolean isAlreadyExistByQdID(String qd_id,String editTextID) {
        Cursor cursor = null;
        try {
            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("Select * from Answer where ans_QdID=? "+"and EditTextID=?",
                    new String[]{String.valueOf(qd_id), String.valueOf(editTextID)});
            if (cursor == null)
                return false;
            else if (cursor.getCount() <= 0)
                return false;
            else
                return true;
        } finally {
            if (cursor != null)
            {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Rewrites the answer text of every row with this ans_QdID and EditTextID, across all users,
     * and returns the number of rows changed.
     */
    public int updatebyQdID(String qd_id,String answer,String editTextID)
    {

        int i=-1;
        try{
            this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("Answer", answer);

            i= this.sqLiteDatabase.update("Answer", localContentValues, "ans_QdID = ?"+"  and EditTextID=?",
                    new String[]{String.valueOf(qd_id), String.valueOf(editTextID)});

        }
        finally {

            sqLiteDatabase.close();
        }

        return i;
    }

}
