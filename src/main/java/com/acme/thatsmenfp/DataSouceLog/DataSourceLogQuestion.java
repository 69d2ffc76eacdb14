/*
 * Reads and writes rows of the SQLite Question table and turns each result row into a Question
 * bean; some queries join Marker to add a marker name, or Answer and answer to find questions
 * still unanswered. One lazily created instance holds a DatabaseHelper, a SessionManager and one
 * shared SQLiteDatabase field. Each data method puts a fresh readable or writable handle into that
 * field, runs one query, insert, update or delete, and closes the handle before returning, so none
 * of them needs open() first. Single-row lookups give null when nothing matches, list lookups give
 * an empty list, and many filters take a language ID; only updateByQdID reads the session's
 * language.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Question;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

/**
 * The constructor is private, so getInstance is the only way to obtain an instance, and every
 * caller shares the same fields, including the one database handle.
 */
public class DataSourceLogQuestion {

    /**
     * Source of every handle used here; it is set once in the constructor from the context passed
     * to the first getInstance call.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Read only by updateByQdID, to choose which language's row receives the new text.
     */
    SessionManager sessionManager;
    /**
     * Shared by all methods of the single instance: each data method overwrites it with a new
     * handle and closes it before returning, so it is normally closed between calls.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Holds the single instance; getInstance assigns it only while it is still null.
     */
    public static DataSourceLogQuestion dataSourceLogMarker;
    /**
     * Both collaborators are built from the same context given to getInstance.
     */
    private DataSourceLogQuestion(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
        sessionManager=new SessionManager(context);
    }

    /**
     * Being synchronized, two threads that call this at the same time on first use cannot both
     * build an instance. The context matters only on the first call; later calls return the
     * existing instance and ignore their argument.
     */
    public static synchronized DataSourceLogQuestion getInstance(Context context) {
        if (dataSourceLogMarker == null) {
            dataSourceLogMarker = new DataSourceLogQuestion(context);
        }
        return dataSourceLogMarker;
    }

    /**
     * Makes the shared field hold an open writable handle: it fetches one when the field is null
     * or has been closed, and otherwise keeps the current one. The data methods below fetch their
     * own handles and don't depend on this.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
        else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    /**
     * Does nothing when no handle was ever fetched or the handle is already closed, so calling it
     * twice has no further effect.
     */
    public void close() {
        if (sqLiteDatabase == null) {
            return;
        }
        else if (sqLiteDatabase.isOpen())
            sqLiteDatabase.close();
    }



    /**
     * Counts the Question rows in one language by running a select of all columns and reading the
     * cursor's row count. For example, 40 rows with LangID "2" give 40, and a language with no
     * rows gives 0.
     */
    public int getCount(String LangID){
        int count=0;
        Cursor cursor = null;
        // Overwrites the shared field; the finally block below closes this handle whichever way
        // the method leaves.
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try{
            String query = "Select * from Question where LangID=?";
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(LangID)});
            // This early return still runs the finally block, so the cursor and the handle are
            // closed on the zero path as well.
            if (cursor.getCount()==0){

                return 0;
            }
            else {

                count = cursor.getCount();
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return count;
    }


    /**
     * Adds one row built from twelve strings. ContentValues keys by column name, so the order of
     * the puts and of the parameters doesn't have to match the table's column order. ParentID is
     * stored under the column spelled "parentID", which is the spelling the read methods ask for.
     */
    public boolean insert(String QuestionID,String SequenceID,String QuestionType,String MarkerID,String isImpMarked,String Question,String LangID,String SequenceType,String QdID,String HasSubQuestion,String UserID,String ParentID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // One ContentValues object per call holds the whole row, so the insert is a single
            // statement.
            ContentValues contentValues = new ContentValues();

            contentValues.put("SequenceID",SequenceID);
            contentValues.put("QuestionType",QuestionType);
            contentValues.put("MarkerID",MarkerID);
            contentValues.put("isImpMarked",isImpMarked);
            contentValues.put("Question",Question);
            contentValues.put("LangID",LangID);
            contentValues.put("SequenceType",SequenceType);
            contentValues.put("QuestionID",QuestionID);
            contentValues.put("QdID",QdID);
            contentValues.put("HasSubQuestion",HasSubQuestion);
            contentValues.put("UserID",UserID);
            contentValues.put("parentID",ParentID);
            //Inserting row to database
            long result = sqLiteDatabase.insert("Question", null, contentValues);
            // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails. So a
            // result such as 57 gives true, and -1 gives false.
            if(result >= 1) {
                //inserted ..
                return true;
            } else {
                //failed to insert
                return false;
            }
        }
        finally {
            // Runs after either return above, so the handle is closed on success and on failure
            // alike.
            sqLiteDatabase.close();

        }

    }

    /**
     * With a null where clause SQLiteDatabase.delete removes every row of Question, across all
     * languages and users.
     */
    public void delete(){

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete("Question",null,null);
        }finally {
            sqLiteDatabase.close();
        }



    }


    /**
     * The condition is written literally into the SQL, so no arguments are bound. It matches rows
     * in every language whose QdID equals empty text; a row whose QdID is SQL NULL does not
     * satisfy the equality and is kept.
     */
    public void deleteIfQdIDNull(){

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete("Question","QdID=''",null);
        }finally {
            sqLiteDatabase.close();
        }



    }



    /**
     * Removes every row with this QdID in all languages, whereas updateByQdID changes only the row
     * in the session's language. The ID is printed to standard output first.
     */
    public void deleteByQdID(String qdID){
        System.out.println("deleteByQdID==="+qdID);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete("Question","QdID=?",new String[]{String.valueOf(qdID)});
        }finally {
            sqLiteDatabase.close();
        }



    }




    /**
     * Replaces the question text of the rows matching a QdID and the session's language ID. It
     * returns the number of rows changed, 0 when none match; all other columns keep their values.
     */
    public int updateByQdID(String qdID,String question) {
        System.out.println("updateByQdID==="+qdID);

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase = databaseHelper.getWritableDatabase();

            // Only one key is put, so the UPDATE writes only the Question column.
            ContentValues args = new ContentValues();
            args.put("Question", question);

            // The new text is in the chosen language, so only that language's row is updated.
            int result=sqLiteDatabase.update("Question", args, "QdID = ?  and LangID=?", new String[]{String.valueOf(qdID), String.valueOf(sessionManager.getLanguageID())});

            // The count comes back from SQLiteDatabase.update; the finally block closes the handle
            // after the value is taken.
            return result;
        }finally {
            sqLiteDatabase.close();
        }




    }



    /**
     * Deletes one user's rows whose parentID equals UniqueID, in every language; UniqueID is bound
     * to the parentID placeholder.
     */
    public void deleteRefQuestionByParentID(String UserID,String UniqueID){

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete("Question","UserID=? and parentID=?",new String[]{String.valueOf(UserID), String.valueOf(UniqueID)});
        }finally {
            sqLiteDatabase.close();
        }



    }


    /**
     * Lists one user's rows in language Lang that have the given parentID, each with the
     * MarkerName from the matching Marker row. Because of the inner join, a row whose MarkerID has
     * no Marker row is left out. There is no ORDER BY, so the list follows whatever order SQLite
     * returns.
     */
    public ArrayList<Question> GetRefQuestionByParentID(String Lang,String UserID,String ParentID) {
        ArrayList<Question> quesList = null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();

            quesList = new ArrayList<>();

            // The filters sit in the ON clause; for an inner join this selects the same rows as
            // putting them in a WHERE clause.
            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID=? and q.parentID=? and UserID=?";


            // The arguments bind to the placeholders in the order they appear in the SQL, which is
            // language, parent and then user. That differs from the method's parameter order, so
            // this array must follow the SQL.
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(Lang), String.valueOf(ParentID), String.valueOf(UserID)});
            System.out.println("query===========select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID='"+ Lang+"' and q.parentID='"+ParentID+"' and UserID='"+UserID+"'");
            // On an empty cursor isAfterLast is true at once, so the loop body never runs and an
            // empty list is returned. getColumnIndex returns -1 for a name the select does not
            // produce, and getString(-1) throws, so every name read below must be a column of
            // Question or the MarkerName alias.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                 Question question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                question.setParentID(cursor.getString(cursor.getColumnIndex("parentID")));
                // This method copies QdID as well; getRecords does not.
                question.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));

                quesList.add(question);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return quesList;
    }




    /**
     * Lists every row of one language with its marker name, without the parent and user filters of
     * GetRefQuestionByParentID. Rows with no matching Marker row are dropped by the join, and QdID
     * and UserID are left unset on the beans.
     */
    public ArrayList<Question> getRecords(String langID) {
        ArrayList<Question> quesList = null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            quesList = new ArrayList<>();

            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID=?";

            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                // parentID is the last field filled; SequenceType, QdID and UserID stay at
                // whatever the Question bean defaults to.
                question.setParentID(cursor.getString(cursor.getColumnIndex("parentID")));


                quesList.add(question);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return quesList;
    }



    /**
     * Returns true when at least one row, in any language, has this QuestionID. Only the cursor's
     * row count is read, not any column.
     */
    public boolean isExist(String QuestionID){
        boolean result=false;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
       String query="select * from Question where QuestionID=?";
       Cursor cursor= sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(QuestionID)});
       if(cursor.getCount()>0){
           result=true;
       }
       cursor.close();
       sqLiteDatabase.close();
       return result;
    }

    /**
     * Lists one marker's questions in one language, sorted by ascending SequenceID, and skips the
     * rows whose SequenceType is 'Marker'. Only the basic fields and the marker name are filled;
     * parentID and QdID are not.
     */
    public ArrayList<Question> getRecordsByMarkerID(String langID,String MarkerID) {
        ArrayList<Question> quesList = null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            quesList = new ArrayList<>();

            // A row whose SequenceType is NULL also fails the != test, so it is left out along
            // with the 'Marker' rows.
            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID=? and q.MarkerID=? and q.SequenceType!='Marker' order by q.SequenceID asc";


            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID), String.valueOf(MarkerID)});
            System.out.println("query get rec=="+"select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID='"+ langID+"' and q.MarkerID='"+MarkerID+"'");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                quesList.add(question);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return quesList;
    }



    /**
     * Looks up a QuestionID in any language, joined to Marker for the marker name. Each loop pass
     * replaces question, so when several languages share the ID the result is whichever row the
     * cursor yields last. It returns null when no row matches, or when the matching row's marker
     * is missing.
     */
    public Question getRecordsByID(String questionID) {
        Question question=null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID where QuestionID=?";


            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(questionID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                 question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return question;
    }



    /**
     * The seqID argument is compared with the QuestionID column, restricted to langID. Compared
     * with getRecordsByID, this also fills SequenceType, parentID and QdID. The last matching row
     * wins, and null comes back when nothing matches.
     */
    public Question getRecordsBySeqID(String seqID,String langID) {
        Question question=null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID where q.QuestionID=? and q.LangID=?";

            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(seqID), String.valueOf(langID)});
            System.out.println("query==" +"select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID where q.QuestionID='"+seqID +"' and q.LangID='"+langID+"'");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                System.out.println("type===="+cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                question.setSequenceType(cursor.getString(cursor.getColumnIndex("SequenceType")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));

                question.setParentID(cursor.getString(cursor.getColumnIndex("parentID")));
                question.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return question;
    }




    /**
     * Returns the SequenceID of the row that sorts first in the language, or null when the
     * language has no rows. LIMIT 1 makes the loop run at most once. There is no Marker join, so
     * rows whose marker is missing still count here.
     */
    public String getFirstSeqIDofLang(String langID) {
        String seqID=null;

        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select * from Question where LangID=? order by SequenceID asc limit 1";



            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                // Only the SequenceID string is kept; the rest of the row is not read.
                seqID=cursor.getString(cursor.getColumnIndex("SequenceID"));
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return seqID;
    }




    /**
     * Lists a marker's important questions in one language, comparing isImpMarked with the text
     * '1'. UserID is copied, but with no Marker join the marker name stays unset, and the list
     * order is whatever SQLite returns.
     */
    public ArrayList<Question> getImpQuestionsByMarker(String markerId,String LangID) {
        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            String query = "select * from Question where MarkerID=? and isImpMarked='1' and LangID=?";

             cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId), String.valueOf(LangID)});
            System.out.println("imp size== query===="+"select * from Question where MarkerID='"+markerId+"' and isImpMarked='1' and LangID='"+LangID+"'");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                // SequenceID and LangID were already set above; the flag is read here so callers
                // can check it on each bean.
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));

                question.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));


                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }


    /**
     * Same selection as getImpQuestionsByMarker, further limited to one UserID. It also copies
     * QdID onto each bean.
     */
    public ArrayList<Question> getImpQuestionsByMarkerRefQuestions(String markerId,String LangID,String UserID) {
        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            String query = "select * from Question where MarkerID=? and isImpMarked='1' and LangID=? and UserID=?";

            // The bound values follow the placeholder order marker, language, user, which here
            // matches the parameter order.
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId), String.valueOf(LangID), String.valueOf(UserID)});
            System.out.println("imp size== query===="+"12345"+"select * from Question where MarkerID='"+markerId+"' and isImpMarked='1' and LangID='"+LangID+"' and UserID='"+UserID+"'");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));

                question.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                question.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));

                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));

                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }




    /**
     * Deletes the rows whose QuestionID equals the argument, in every language. execSQL with a
     * bound argument reports no row count, so the method returns true whenever it finishes without
     * an exception, including when no row matched.
     */
    public boolean deleteByID(String QdId) {

        sqLiteDatabase = databaseHelper.getWritableDatabase();

        try {
            sqLiteDatabase.execSQL("DELETE FROM Question WHERE QuestionID = ?", new Object[]{String.valueOf(QdId)});




        }finally {
            sqLiteDatabase.close();
        }

        return true;
    }



    /**
     * Overwrites the type, marker, important flag and text of the rows that match both QuestionID
     * and LangID, and returns the number changed. For example, QuestionID "12" with LangID "1" and
     * one matching row returns 1. SequenceID, QdID, UserID and parentID are not touched.
     */
    public int update(String QuestionID, String Question_Type, String MarkerID,String Question,String ImpMarked,String LangID){

        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();

            ContentValues args = new ContentValues();
            args.put("QuestionType", Question_Type);
            args.put("MarkerID", MarkerID);
            args.put("isImpMarked",ImpMarked);
            args.put("Question", Question);
            // The LangID written is the same value used in the where clause, so updated rows keep
            // their language.
            args.put("LangID", LangID);
            int result=sqLiteDatabase.update("Question", args, "QuestionID = ?  and LangID=?", new String[]{String.valueOf(QuestionID), String.valueOf(LangID)});

            return result;
        }finally {
            sqLiteDatabase.close();
        }




    }
    /**
     * Lists every important question of one language across all markers, with the marker name from
     * the join. UserID and QdID are not copied.
     */
    public ArrayList<Question> getImpQuestions(String langID) {
        ArrayList<Question> quesList = null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            quesList = new ArrayList<>();

            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID where q.isImpMarked='1' and q.LangID=?";

            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));

                quesList.add(question);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        return quesList;
    }

    /**
     * group by collapses repeated MarkerIDs, so the list holds one entry per marker that has an
     * important question, with that marker's lowest SequenceID.
     */
    public ArrayList<Question> getImpMarkedRecords() {
        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            // No language filter is applied, so the minimum is taken over every language. For
            // example, marker M1 with SequenceIDs 4 and 2 in one language and 3 in another yields
            // M1 with 2. Only MarkerID and SequenceID are set on the beans.
            String query = "select MarkerID, min(SequenceID) as SequenceID from Question where isImpMarked=1 group by MarkerID";

            cursor = sqLiteDatabase.rawQuery(query, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }


    /**
     * Finds, for one marker and language, the question earliest in SequenceID order that has an
     * Answer row whose answer is null or empty, and returns it as a list of at most one bean. A
     * question with no Answer row at all cannot appear, because the inner join needs a match.
     */
    public ArrayList<Question> getLastBlankQueIDByMarkerID(String markerId,String langID) {

        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            // SQLite ignores case in column names, so a.Answer and a.answer refer to the same
            // column.
            String query = "select distinct(q.QuestionID),q.MarkerID from Question q inner join Answer a ON q.QuestionID=a.QuestionID where q.MarkerID=? and q.LangID=? and (a.Answer is null or a.answer='') order by q.SequenceID asc limit 1";

            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId), String.valueOf(langID)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                // Only QuestionID and MarkerID are selected, so these are the only two fields set.
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));

                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }



    public ArrayList<Question> getFirstQueIDByMarkerID(String markerId,String langID) {

        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            String query = "select distinct(q.QuestionID) ,q.MarkerID from Question q inner join Answer a ON q.QuestionID=a.QuestionID where q.MarkerID='"+markerId+"' and q.LangID='"+langID+"'";

            System.out.println("blank que==="+query);

            // Picks the lowest SequenceID of the marker in the language and returns it as a list
            // of at most one bean. The query selects no MarkerID, so the bean takes markerId from
            // the argument instead.
            query = "select distinct(q.SequenceID) from Question q  where q.MarkerID=?  and q.LangID=? order by q.SequenceID asc limit 1";
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId), String.valueOf(langID)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setMarkerID(markerId);

                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }


    /**
     * Counts the distinct QuestionIDs of a marker in one language, leaving out the STAR and ACT
     * types and the rows whose SequenceType is 'Marker'. For example, rows 5 (text), 6 (STAR), 7
     * and a second 7 give 2.
     */
    public int getQuestionCountByMarkerID(String markerID,String langID) {
        int count=0;


        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            // A row whose QuestionType or SequenceType is NULL fails the NOT IN or != test, so it
            // is not counted either.
            String query = "Select distinct(QuestionID) from Question q where q.MarkerID=? and q.QuestionType NOT IN('STAR','ACT') and q.SequenceType!='Marker' and q.LangID=?";
            Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerID), String.valueOf(langID)});
            // Both branches end with the cursor's row count, so an empty result simply leaves
            // count at 0.
            if (cursor.getCount()==0){
                count=0;
            }
            else {

                count = cursor.getCount();
            }
            cursor.close();
        }finally {
            // Only the handle is closed in finally; the cursor is closed in the try body just
            // above.
            sqLiteDatabase.close();

        }
        return count;

    }







    /**
     * Returns the highest QuestionID of a marker across all languages, with only QuestionID set,
     * or null when the marker has no rows.
     */
    public Question getLstQueIDOFMarkerID(String markerId) {

        Question question=null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select distinct(q.QuestionID) from Question q  where q.MarkerID=?  order by q.QuestionID desc limit 1";


            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));

                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return question;
    }




    /**
     * Mirror of getLstQueIDOFMarkerID: it takes the lowest QuestionID of the marker across all
     * languages, and returns null when the marker has no rows.
     */
    public Question getFirstQueIDOFMarkerID(String markerId) {

        Question question=null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select distinct(q.QuestionID) from Question q  where q.MarkerID=?  order by q.QuestionID asc limit 1";


            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));

                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return question;
    }





    /**
     * Returns a row of type ACT for the marker in any language. If several exist, the last one the
     * cursor yields wins; with none it returns null. The important flag and the marker name are
     * not filled.
     */
    public Question getActionQueByMarkerID(String markerId) {

        Question question=null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select * from Question q  where q.MarkerID=?  and q.QuestionType='ACT'";


            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));

                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return question;
    }





    /**
     * Same selection as getImpQuestionsByMarker, but the beans carry neither isImpMarked nor
     * UserID.
     */
    public ArrayList<Question> getImpQuestionOfMarker(String markerId,String langID) {

        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            String query = "select * from Question q  where q.MarkerID=?  and q.isImpMarked='1' and q.LangID=?";


            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId), String.valueOf(langID)});
            System.out.println("query=="+"select * from Question q  where q.MarkerID='"+markerId+"'  and q.isImpMarked='1' and q.LangID='"+langID+"'");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));



                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }


    /**
     * Adds a UserID filter to getImpQuestionOfMarker and copies QdID. UserID needs no table prefix
     * because Question is the only table in the query.
     */
    public ArrayList<Question> getImpQuestionOfMarkerRefQuestions(String markerId,String langID,String UserID) {

        ArrayList<Question> questionsList = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            questionsList= new ArrayList<>();
            String query = "select * from Question q  where q.MarkerID=?  and q.isImpMarked='1' and q.LangID=? and UserID=?";


            // The bound values follow the placeholder order marker, language, user.
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(markerId), String.valueOf(langID), String.valueOf(UserID)});
            System.out.println("query=="+"select * from Question q  where q.MarkerID='"+markerId+"'  and q.isImpMarked='1' and q.LangID='"+langID+"'");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));



                questionsList.add(question);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();


        }
        return questionsList;
    }





    /**
     * Finds the next question after qID in one language: the lowest QuestionID above qID that is
     * not of type STAR or ACT, is not a 'Marker' sequence row, and has no row in the answer table.
     * For example, with qID 12, where 13 is answered, 14 is STAR and 15 is free, it returns 15. It
     * returns null when no question qualifies.
     */
    public Question getNextquestionUnanswered(String langID,String qID) {

        Question question=null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            String query = "Select  q.* from Question q where  q.QuestionType NOT IN('STAR','ACT') and q.SequenceType!='Marker' and q.LangID=? and q.QuestionID>"+qID+ " and q.QuestionID NOT IN(select distinct(a.QuestionID) from answer a) order by q.QuestionID asc limit 1";

            // Only the language is bound here; qID is already part of the query text.
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID)});

            System.out.println("next query=="+"Select  q.* from Question q where  q.QuestionType NOT IN('STAR','ACT') and q.SequenceType!='Marker' and q.LangID='"+langID+"' and q.QuestionID>"+qID+ " and q.QuestionID NOT IN(select distinct(a.QuestionID) from answer a) order by q.QuestionID asc limit 1");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                cursor.moveToNext();
            }
        } finally {
           if (cursor != null) {
               cursor.close();
           }
           sqLiteDatabase.close();
        }

        return question;

    }



    /**
     * Mirror of getNextquestionUnanswered that searches backwards: the highest qualifying
     * QuestionID below qID. For example, with qID 20, where 19 is answered and 18 is free, it
     * returns 18; null when none qualifies.
     */
    public Question  getPreviousquestionUnanswered(String langID,String qID) {

        Question question=null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            String query = "Select  q.* from Question q where  q.QuestionType NOT IN('STAR','ACT') and q.SequenceType!='Marker' and q.LangID=? and q.QuestionID<"+qID+ " and q.QuestionID NOT IN(select distinct(a.QuestionID) from answer a) order by q.QuestionID desc limit 1";

            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID)});
            System.out.println("prev query=="+"Select  q.* from Question q where  q.QuestionType NOT IN('STAR','ACT') and q.SequenceType!='Marker' and q.LangID='"+langID+"' and q.QuestionID<"+qID+ " and q.QuestionID NOT IN(select distinct(a.QuestionID) from answer a) order by q.QuestionID asc limit 1");


            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                 question = new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                cursor.moveToNext();

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        return question;

    }

    /**
     * True when some row with this QuestionID, in any language, has a UserID other than empty
     * text. A NULL UserID also fails the != test, so such rows don't count.
     */
    public boolean isExistUserID(String qID) {
        boolean result=false;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        String query="select * from Question where QuestionID=?  and UserID!=''";
        Cursor cursor= sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(qID)});
        if(cursor.getCount()>0){
            result=true;
        }
        cursor.close();
        sqLiteDatabase.close();
        return result;
    }



    /**
     * Lists one user's rows for a marker and language whose QuestionID is empty text, sorted by
     * SequenceID and joined to Marker for the name. It fills QdID, HasSubQuestion, UserID and
     * parentID, which these rows carry.
     */
    public ArrayList<Question> getRecordsByUserID(String langID,String MarkerID,String UserID) {
        ArrayList<Question> quesList = null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            quesList = new ArrayList<>();

            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID=? and q.MarkerID=? and q.QuestionID='' and q.UserID=?   order by q.SequenceID asc";

            // The bound values follow the placeholder order language, marker, user.
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(langID), String.valueOf(MarkerID), String.valueOf(UserID)});
            System.out.println("query get getRecordsByUserID=="+"select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID and q.LangID='"+ langID+"' and q.MarkerID='"+MarkerID+"' and q.SequenceType!='Marker' and q.QuestionID='' and q.UserID='"+UserID+"' ");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                question.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));
                question.setHasSubQuestion(cursor.getString(cursor.getColumnIndex("HasSubQuestion")));

                question.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                question.setParentID(cursor.getString(cursor.getColumnIndex("parentID")));

                quesList.add(question);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return quesList;
    }


    /**
     * Looks up a row by QdID and language, joined to Marker, and fills nearly every field,
     * including SequenceType, HasSubQuestion, UserID and parentID. The last matching row wins, and
     * null comes back when nothing matches or the marker is missing.
     */
    public Question getRecordsByQdID(String qdID,String langID) {
        Question question=null;
        Cursor cursor = null;
        try {

            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Question> quesList = new ArrayList<>();

            String query = "select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID where q.QdID=? and q.LangID=?";

            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(qdID), String.valueOf(langID)});
            System.out.println("query==" +"select q.*,m.MarkerName from Question q INNER JOIN Marker m ON q.MarkerID=m.MarkerID where q.QdID='"+qdID +"' and q.LangID='"+langID+"'");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                question=new Question();
                question.setQuestionID(cursor.getString(cursor.getColumnIndex("QuestionID")));
                question.setSequenceID(cursor.getString(cursor.getColumnIndex("SequenceID")));
                question.setQuestionType(cursor.getString(cursor.getColumnIndex("QuestionType")));
                System.out.println("type===="+cursor.getString(cursor.getColumnIndex("QuestionType")));
                question.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                question.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setMarkerText(cursor.getString(cursor.getColumnIndex("MarkerName")));
                question.setSequenceType(cursor.getString(cursor.getColumnIndex("SequenceType")));
                question.setImpMarked(cursor.getString(cursor.getColumnIndex("isImpMarked")));
                question.setQdID(cursor.getString(cursor.getColumnIndex("QdID")));
                question.setHasSubQuestion(cursor.getString(cursor.getColumnIndex("HasSubQuestion")));

                question.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                question.setParentID(cursor.getString(cursor.getColumnIndex("parentID")));
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return question;
    }

}
