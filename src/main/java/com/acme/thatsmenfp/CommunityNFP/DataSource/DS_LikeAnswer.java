/*
 * Stores and queries answer likes in the QuickSolutionQuestionAnswerLike table, with one row per
 * like holding an answer id and a user id. A lazily created shared instance wraps a
 * DatabaseHelper. Each counting, insert and delete method loads its own handle into the shared
 * field and closes it in finally, so open() and close() are optional around them. getLikeCount
 * counts the rows for an answer, CheckLike tests whether a given user has a row for it, and insert
 * and deleteByID add or remove that pair.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Helper.DatabaseHelper;

public class DS_LikeAnswer {


    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    public static DS_LikeAnswer ds_likeAnswer;

    private DS_LikeAnswer(Context context){
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized lazy creation; the context matters only on the first call, since later calls
     * return the existing instance.
     */
    public static synchronized DS_LikeAnswer getInstance(Context context){
        if(ds_likeAnswer == null){
            ds_likeAnswer = new DS_LikeAnswer(context);
        }
        return ds_likeAnswer;
    }

    /**
     * Fetches a writable handle only when none exists or the current one is closed.
     */
    public void open(){
        if(sqLiteDatabase == null){
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
        else if(!sqLiteDatabase.isOpen()){
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    public void close(){
        if(sqLiteDatabase == null){
            return;
        }
        else if(sqLiteDatabase.isOpen()){
            sqLiteDatabase.close();
        }
    }



    /**
     * Counts like rows across all answers by reading the size of a select-all cursor; an empty
     * table gives 0.
     */
    public int getCount(){
        int count ;
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try{
            cursor = sqLiteDatabase.rawQuery("Select * from QuickSolutionQuestionAnswerLike" ,null);
            if(cursor.getCount()==0)
                count =0;
            else
                count = cursor.getCount();
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return count;
    }

    /**
     * The count is the number of rows for this answer id. insert does not check for an existing
     * pair, so a user inserted twice for one answer adds 2 here.
     */
    public int getLikeCount(String qsLikeQuestionAnswerID){
        int count ;
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try{
            System.out.println("query=="+"Select * from QuickSolutionQuestionAnswerLike where qsLikeQuestionAnswerID='"+qsLikeQuestionAnswerID+"'");
            cursor = sqLiteDatabase.rawQuery("Select * from QuickSolutionQuestionAnswerLike where qsLikeQuestionAnswerID=?" ,new String[]{String.valueOf(qsLikeQuestionAnswerID)});
            if(cursor.getCount()==0)
                count =0;
            else
                count = cursor.getCount();
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return count;
    }

    /**
     * Returns true when one or more rows match both ids. Both values are bound as parameters, and
     * a duplicated pair still yields true.
     */
    public boolean CheckLike(String qsLikeQuestionAnswerID,String qsLikeUserID){
        int count ;
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try{
            System.out.println("query1=="+"Select * from QuickSolutionQuestionAnswerLike where qsLikeQuestionAnswerID='"+qsLikeQuestionAnswerID+"' and qsLikeUserID='"+qsLikeUserID+"'");
            cursor = sqLiteDatabase.rawQuery("Select * from QuickSolutionQuestionAnswerLike where qsLikeQuestionAnswerID=? and qsLikeUserID=?" ,new String[]{String.valueOf(qsLikeQuestionAnswerID), String.valueOf(qsLikeUserID)});
            if(cursor.getCount()==0)
                count =0;
            else
                count = cursor.getCount();



        }
        finally {
            if(cursor != null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        if(count==0){

            return false;
        }else{

            return true;
        }



    }

    /**
     * Takes the answer id first and the user id second. Returns true when insert gives a row id of
     * 1 or more, and false on its -1 failure value.
     */
    public boolean insert(String qsLikeQuestionAnswerID,String qsLikeUserID) {
        boolean result = false;
        long rowinserted;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{

            ContentValues values = new ContentValues();
            values.put("qsLikeQuestionAnswerID",qsLikeQuestionAnswerID);
            values.put("qsLikeUserID",qsLikeUserID);


            rowinserted = sqLiteDatabase.insert("QuickSolutionQuestionAnswerLike",null,values);
            if(rowinserted >= 1)
                result = true;
            else
                result = false;
        }
        finally {

            sqLiteDatabase.close();
        }
        return result;
    }

    /**
     * Removes every like for every answer, with no condition.
     */
    public void delete(){
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete("QuickSolutionQuestionAnswerLike" , null, null);
        }
        finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Argument order is the reverse of insert: user id first, then answer id. Returns true
     * whenever execSQL completes, even if no row matched.
     */
    public boolean deleteByID(String qsLikeUserID,String qsLikeQuestionAnswerID) {
        boolean result = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // This concatenated string only feeds the println below. The executed DELETE binds
            // both ids as parameters, user first.
            String stmt="DELETE FROM QuickSolutionQuestionAnswerLike WHERE qsLikeUserID = '"+qsLikeUserID+"' and qsLikeQuestionAnswerID='"+qsLikeQuestionAnswerID+"'";
            sqLiteDatabase.execSQL("DELETE FROM QuickSolutionQuestionAnswerLike WHERE qsLikeUserID = ? and qsLikeQuestionAnswerID=?", new Object[]{String.valueOf(qsLikeUserID), String.valueOf(qsLikeQuestionAnswerID)});
            System.out.println(stmt);
            result = true;
        }finally {
            sqLiteDatabase.close();
        }
        return result;
    }



}
