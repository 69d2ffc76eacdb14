/*
 * Reads and writes rows of the QuickSolutionQuestion SQLite table and turns them into
 * QuickSolutionQuestionItem objects. A single shared instance holds a DatabaseHelper and one
 * SQLiteDatabase field. Every query and write method loads a fresh handle into that field and
 * closes it in its finally block, so callers need not wrap them in open() and close(). The list
 * methods walk the cursor row by row. For each row they call DS_QuickSolutionUser for the author's
 * name and photo and DS_QuickAnswers for the answer count, using the static application context.
 * The visited flag is written as "0" on insert and switched to "1" by updateVisited.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionQuestionItem;
import com.acme.thatsmenfp.CommunityNFP.Bean.QuickSolutionUser;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DSQuickSolutionQuestions {

    private  DatabaseHelper databaseHelper;
    /**
     * Shared handle that each method reassigns and then closes, so after any method returns it
     * points at a closed database; this is why open() checks isOpen() and not only null.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Lazily created single instance, assigned only inside getInstance.
     */
    public static DSQuickSolutionQuestions DSQuickSolutionQuestions;
    /**
     * Application context, replaced on every getInstance call. The list methods use it to reach
     * DS_QuickSolutionUser, DS_QuickAnswers and SessionManager.
     */
    public static Context ctx;

    /**
     * Private so instances come only from getInstance; the helper is taken from the context of the
     * first call, while later calls only refresh ctx.
     */
    private DSQuickSolutionQuestions(Context context){
        databaseHelper = DatabaseHelper.getInstance(context);
        ctx=context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; ctx is overwritten
     * with each caller's application context, even when the instance already exists.
     */
    public static synchronized DSQuickSolutionQuestions getInstance(Context context){
        if(DSQuickSolutionQuestions == null){
            DSQuickSolutionQuestions = new DSQuickSolutionQuestions(context);
        }
        ctx=context.getApplicationContext();
        return DSQuickSolutionQuestions;
    }
    /**
     * Fetches a writable handle only when the field is unset or already closed, so repeated calls
     * reuse an open handle.
     */
    public void open(){
        if(sqLiteDatabase == null){
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
        else if(!sqLiteDatabase.isOpen()){
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    /**
     * Does nothing when no handle was ever fetched or the current one is already closed.
     */
    public void close(){
        if(sqLiteDatabase == null){
            return;
        }
        else if(sqLiteDatabase.isOpen()){
            sqLiteDatabase.close();
        }
    }

    /**
     * Counts rows by selecting every row and reading the cursor size; an empty table yields 0 from
     * either branch, and the handle is closed even if the query throws.
     */
    public int getCount(){
        int count ;
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try{
            cursor = sqLiteDatabase.rawQuery("Select * from QuickSolutionQuestion" ,null);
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
     * Parameter order differs from column order: UserID is stored as AddedByUser and the time
     * comes seventh. Returns true when insert gives a row id of 1 or more; SQLiteDatabase.insert
     * returns -1 on failure, which gives false.
     */
    public boolean insert(String QuickSolutionQuestionText,String UserID,String QuickSolutionQuestionDate,String keyword,String qsFile,String qsDescription,String QuickSolutionQuestionTime,String qsCatID) {
        boolean result = false;
        long rowinserted;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{

            ContentValues values = new ContentValues();
            values.put("QuickSolutionQuestionText",QuickSolutionQuestionText);
            values.put("AddedByUser",UserID);
            values.put("QuickSolutionQuestionDate",QuickSolutionQuestionDate);
            // Keywords are written only when non-null and non-empty; otherwise the column is left
            // out of the row values entirely.
            if(keyword !=null && keyword.length() > 0)
                values.put("keywords",keyword);
            values.put("qsFile",qsFile);
            values.put("qsDescription",qsDescription);
            values.put("QuickSolutionQuestionTime",QuickSolutionQuestionTime);
            // Every new question starts as not visited; updateVisited later sets this column to
            // "1".
            values.put("isQSVisited","0");
            values.put("qsCatID",qsCatID);


            rowinserted = sqLiteDatabase.insert("QuickSolutionQuestion",null,values);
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
     * Removes every question row in one call, with no condition and no result reported.
     */
    public void delete(){
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try{
            sqLiteDatabase.delete("QuickSolutionQuestion" , null, null);
        }
        finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns all questions newest first by QuickSolutionQuestionDate; an empty table gives an
     * empty list, not null.
     */
    public
    ArrayList<QuickSolutionQuestionItem> getRecords(){
        ArrayList<QuickSolutionQuestionItem> items = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            items = new ArrayList<QuickSolutionQuestionItem>();
            String query="select * from QuickSolutionQuestion order by QuickSolutionQuestionDate desc";
            cursor = sqLiteDatabase.rawQuery(query,null);

            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            for(cursor.moveToFirst();!(cursor.isAfterLast());cursor.moveToNext()){
                QuickSolutionQuestionItem questionItem = new QuickSolutionQuestionItem();
                questionItem.setQuickSolutionQuestionID(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setQuickSolutionQuestionText(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionText")));
                // The author is looked up separately for each row, opening and closing the user
                // data source around every single lookup.
                DS_QuickSolutionUser dsQuickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                dsQuickSolutionUser.open();
                ArrayList<QuickSolutionUser>  quickSolutionUsers = dsQuickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("AddedByUser")));
                dsQuickSolutionUser.close();
                // The first matching user supplies name and photo. With no match, the name is the
                // session's first and last name joined by a space, and the photo is 0, so an
                // unknown author shows under the signed-in user's name.
                if(quickSolutionUsers.size()>0){
                    questionItem.setAddedByUser(quickSolutionUsers.get(0).getQsUserName());

                    questionItem.setUserPhoto(quickSolutionUsers.get(0).getQsUserPhoto());
                }
                else{
                    SessionManager sessionManager=new SessionManager(ctx);
                    questionItem.setAddedByUser(sessionManager.getFirstName()+" "+sessionManager.getLastName());


                    questionItem.setUserPhoto(0);
                }
                questionItem.setQuickSolutionQuestionDate(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionDate")));
                questionItem.setQuestionTime(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionTime")));
                questionItem.setKeyword(cursor.getString(cursor.getColumnIndex("keywords")));
                DS_QuickAnswers dsQuickAnswers = DS_QuickAnswers.getInstance(ctx);
                dsQuickAnswers.open();
                // The answer count is fetched per question id and stored as text, e.g. 3 answers
                // become "3".
                int count = dsQuickAnswers.getAnswerCount(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setAnswerCount(String.valueOf(count));
                dsQuickAnswers.close();
                // Only this method resets the filtered flag; the other list methods leave it as
                // the item's constructor set it.
                questionItem.setFiltered(false);

                questionItem.setQsFile(cursor.getString(cursor.getColumnIndex("qsFile")));
                questionItem.setQsDescription(cursor.getString(cursor.getColumnIndex("qsDescription")));

                questionItem.setIsQSVisited(cursor.getString(cursor.getColumnIndex("isQSVisited")));

                items.add(questionItem);


            }
        }
        finally {
            if(cursor !=  null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        return items;
    }

    public
    ArrayList<QuickSolutionQuestionItem> getRecordsByID(String QuickSolutionQuestionID){
        ArrayList<QuickSolutionQuestionItem> items = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            items = new ArrayList<QuickSolutionQuestionItem>();
            String query="select * from QuickSolutionQuestion where QuickSolutionQuestionID=?";
            cursor = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(QuickSolutionQuestionID)});

            for(cursor.moveToFirst();!(cursor.isAfterLast());cursor.moveToNext()){
                QuickSolutionQuestionItem questionItem = new QuickSolutionQuestionItem();
                questionItem.setQuickSolutionQuestionID(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setQuickSolutionQuestionText(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionText")));
                questionItem.setQuickSolutionQuestionDate(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionDate")));
                questionItem.setQuestionTime(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionTime")));
                questionItem.setQsFile(cursor.getString(cursor.getColumnIndex("qsFile")));
                questionItem.setQsDescription(cursor.getString(cursor.getColumnIndex("qsDescription")));
                questionItem.setKeyword(cursor.getString(cursor.getColumnIndex("keywords")));
                questionItem.setIsQSVisited(cursor.getString(cursor.getColumnIndex("isQSVisited")));


                DS_QuickAnswers dsQuickAnswers = DS_QuickAnswers.getInstance(ctx);
                dsQuickAnswers.open();
                int count = dsQuickAnswers.getAnswerCount(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setAnswerCount(String.valueOf(count));
                dsQuickAnswers.close();


                DS_QuickSolutionUser dsQuickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                dsQuickSolutionUser.open();
                ArrayList<QuickSolutionUser>  quickSolutionUsers = dsQuickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("AddedByUser")));
                dsQuickSolutionUser.close();
                if(quickSolutionUsers.size()>0){
                    questionItem.setAddedByUser(quickSolutionUsers.get(0).getQsUserName());

                    questionItem.setUserPhoto(quickSolutionUsers.get(0).getQsUserPhoto());
                }
                else{
                    SessionManager sessionManager=new SessionManager(ctx);
                    questionItem.setAddedByUser(sessionManager.getFirstName()+" "+sessionManager.getLastName());


                    questionItem.setUserPhoto(0);
                }
                items.add(questionItem);

            }
        }
        finally {
            if(cursor !=  null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        return items;
    }

    public
    ArrayList<QuickSolutionQuestionItem> getRecordsByUserID(String AddedByUser){
        ArrayList<QuickSolutionQuestionItem> items = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            items = new ArrayList<QuickSolutionQuestionItem>();
            String query="select * from QuickSolutionQuestion where AddedByUser=?";
            cursor = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(AddedByUser)});

            for(cursor.moveToFirst();!(cursor.isAfterLast());cursor.moveToNext()){
                QuickSolutionQuestionItem questionItem = new QuickSolutionQuestionItem();
                questionItem.setQuickSolutionQuestionID(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setQuickSolutionQuestionText(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionText")));
                questionItem.setQuickSolutionQuestionDate(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionDate")));
                questionItem.setQuestionTime(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionTime")));
                questionItem.setQsFile(cursor.getString(cursor.getColumnIndex("qsFile")));
                questionItem.setQsDescription(cursor.getString(cursor.getColumnIndex("qsDescription")));
                questionItem.setKeyword(cursor.getString(cursor.getColumnIndex("keywords")));
                DS_QuickAnswers dsQuickAnswers = DS_QuickAnswers.getInstance(ctx);
                dsQuickAnswers.open();
                int count = dsQuickAnswers.getAnswerCount(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setAnswerCount(String.valueOf(count));
                dsQuickAnswers.close();


                DS_QuickSolutionUser dsQuickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                dsQuickSolutionUser.open();
                ArrayList<QuickSolutionUser>  quickSolutionUsers = dsQuickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("AddedByUser")));
                dsQuickSolutionUser.close();
                if(quickSolutionUsers.size()>0){
                    questionItem.setAddedByUser(quickSolutionUsers.get(0).getQsUserName());
                    questionItem.setUserPhoto(quickSolutionUsers.get(0).getQsUserPhoto());
                }
                else{
                    SessionManager sessionManager=new SessionManager(ctx);
                    questionItem.setAddedByUser(sessionManager.getFirstName()+" "+sessionManager.getLastName());

                    questionItem.setUserPhoto(0);
                }

                questionItem.setIsQSVisited(cursor.getString(cursor.getColumnIndex("isQSVisited")));
                items.add(questionItem);

            }
        }
        finally {
            if(cursor !=  null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        return items;
    }

    //qsCatID
    public
    ArrayList<QuickSolutionQuestionItem> getRecordsByCatID(String qsCatID){
        // Collects the questions of one category newest first; the list is assigned before the
        // query so an empty category returns an empty list.
        ArrayList<QuickSolutionQuestionItem> items = null;
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            items = new ArrayList<QuickSolutionQuestionItem>();
            String query="select * from QuickSolutionQuestion where qsCatID=? order by QuickSolutionQuestionDate desc";
            cursor = sqLiteDatabase.rawQuery(query,new String[]{String.valueOf(qsCatID)});

            for(cursor.moveToFirst();!(cursor.isAfterLast());cursor.moveToNext()){
                QuickSolutionQuestionItem questionItem = new QuickSolutionQuestionItem();
                questionItem.setQuickSolutionQuestionID(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setQuickSolutionQuestionText(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionText")));
                questionItem.setQuickSolutionQuestionDate(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionDate")));
                questionItem.setQuestionTime(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionTime")));
                questionItem.setQsFile(cursor.getString(cursor.getColumnIndex("qsFile")));
                questionItem.setQsDescription(cursor.getString(cursor.getColumnIndex("qsDescription")));
                questionItem.setKeyword(cursor.getString(cursor.getColumnIndex("keywords")));
                DS_QuickAnswers dsQuickAnswers = DS_QuickAnswers.getInstance(ctx);
                dsQuickAnswers.open();
                int count = dsQuickAnswers.getAnswerCount(cursor.getString(cursor.getColumnIndex("QuickSolutionQuestionID")));
                questionItem.setAnswerCount(String.valueOf(count));
                dsQuickAnswers.close();


                DS_QuickSolutionUser dsQuickSolutionUser = DS_QuickSolutionUser.getInstance(ctx);
                dsQuickSolutionUser.open();
                ArrayList<QuickSolutionUser>  quickSolutionUsers = dsQuickSolutionUser.getRecordsByID(cursor.getString(cursor.getColumnIndex("AddedByUser")));
                dsQuickSolutionUser.close();
                if(quickSolutionUsers.size()>0){
                    questionItem.setAddedByUser(quickSolutionUsers.get(0).getQsUserName());
                    questionItem.setUserPhoto(quickSolutionUsers.get(0).getQsUserPhoto());
                }
                else{
                    SessionManager sessionManager=new SessionManager(ctx);
                    questionItem.setAddedByUser(sessionManager.getFirstName()+" "+sessionManager.getLastName());

                    questionItem.setUserPhoto(0);
                }

                questionItem.setIsQSVisited(cursor.getString(cursor.getColumnIndex("isQSVisited")));

                items.add(questionItem);

                // categories 1 and 2 get ad placeholder entries inserted into the list
                if(qsCatID.equalsIgnoreCase("1") || qsCatID.equalsIgnoreCase("2")){
                    // Trace: after the first question the size is 1, so an ad lands at index 1.
                    // The second question makes it 3. The third makes it 4, so a second ad lands
                    // at index 4. The result is question, ad, question, question, ad, and then the
                    // remaining questions. With fewer than three questions only the first ad
                    // appears.
                    if(items.size()==1){
                        // The placeholder has "ad" as its first argument and blanks or zeros
                        // elsewhere, so anything reading this list meets entries that carry no
                        // question data.
                        items.add(new QuickSolutionQuestionItem("ad","","","","","","","","","",0,false,"",""));
                    }
                         if(items.size()==4){
                             items.add(new QuickSolutionQuestionItem("ad","","","","","","","","","",0,false,"",""));

                         }
                }

            }
        }
        finally {
            if(cursor !=  null){
                cursor.close();
            }
            sqLiteDatabase.close();
        }

        return items;
    }

    /**
     * Returns true whenever execSQL completes, even when no row had that id. A failure throws
     * instead of returning false.
     */
    public boolean deleteByID(String questionID) {
        boolean result = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            String stmt="DELETE FROM QuickSolutionQuestion WHERE QuickSolutionQuestionID = ?";
            sqLiteDatabase.execSQL(stmt, new Object[]{String.valueOf(questionID)});
            result = true;
        }finally {
            sqLiteDatabase.close();
        }
        return result;
    }

    /**
     * The result is the number of rows update changed: 1 for a matching id, 0 for none. The -1
     * start value is never returned, because an exception skips the return.
     */
    public int updateVisited(String QuickSolutionQuestionID){
        int result =-1;
        System.out.println("updated");
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            String condition = "QuickSolutionQuestionID = ?  " ;
            ContentValues values = new ContentValues();
            values.put("isQSVisited","1");

            result= sqLiteDatabase.update("QuickSolutionQuestion",values,condition ,new String[]{String.valueOf(QuickSolutionQuestionID)});
        }finally {
            sqLiteDatabase.close();
        }
        return  result;

    }

}
