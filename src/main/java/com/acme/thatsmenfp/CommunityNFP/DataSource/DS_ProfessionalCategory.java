/*
 * Stores and reads professional categories in the ProfessionalCategory table of the app's SQLite
 * database. One shared instance holds the DatabaseHelper. Each data method fetches a database from
 * that helper into the shared sqLiteDatabase field, runs one statement and closes it in a finally
 * block, so callers need no open() first. Rows come back as ProfessionalCategoryItem objects, with
 * the ID and name read as text and the photo as an int.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalCategoryItem;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DS_ProfessionalCategory {
    private DatabaseHelper databaseHelper;
    /**
     * Every data method overwrites and then closes this handle, so after any of them returns it
     * refers to a closed database until open() is called.
     */
    private SQLiteDatabase sqLiteDatabase;
    public Context context;

    public static DS_ProfessionalCategory ds_professionalCategory;


    private DS_ProfessionalCategory(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }


    /**
     * Synchronized so two threads cannot both see null and build two instances. Only the context
     * given on the first call reaches DatabaseHelper.getInstance; later contexts are ignored.
     */
    public static synchronized DS_ProfessionalCategory getInstance(Context ctx) {
        if (ds_professionalCategory == null) {
            ds_professionalCategory = new DS_ProfessionalCategory(ctx);
        }
        return ds_professionalCategory;
    }

    /**
     * Fetches a writable database only when none is held or the held one is closed, so repeated
     * calls keep one handle. The next data method replaces it with its own handle.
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
     * A null field or an already closed database is left alone, so a second call does nothing.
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
     * Reads every row and returns the cursor's row count, 0 for an empty table. The cursor and the
     * database are closed after the return value is computed.
     */
    public int getCount() {


        sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String query = "Select * from ProfessionalCategory";
            cursor = sqLiteDatabase.rawQuery(query, null);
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
     * No ID value is put in the row, so the table supplies it.
     */
    public boolean insert(String professionalCategoryName, int professionalCategoryPhoto) {
        boolean isCompleted = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        long id = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("professionalCategoryName", professionalCategoryName);
            cv.put("professionalCategoryPhoto", professionalCategoryPhoto);
            id = sqLiteDatabase.insert("ProfessionalCategory", null, cv);



            // SQLiteDatabase.insert returns the new row ID, or -1 on failure. Any ID below 1
            // counts as failure: -1 gives false and 7 gives true.
            if (id < 1) {
                isCompleted = false;
            } else {
                isCompleted = true;
            }
            return isCompleted;
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * A null where clause removes every row; the returned row count is discarded.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("ProfessionalCategory",null,null);

        } finally {
            sqLiteDatabase.close();
        }
    }
    


    /**
     * Walks the cursor from the first row until isAfterLast. For an empty table isAfterLast is
     * already true, so an empty list is returned rather than null.
     */
    public ArrayList<ProfessionalCategoryItem> getRecords() {
        Cursor cursor = null;

        ArrayList<ProfessionalCategoryItem> professionalCategoryList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalCategoryList = new ArrayList<ProfessionalCategoryItem>();

            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalCategory ",
                            null);
            cursor.moveToFirst();
            ProfessionalCategoryItem professionalCategory = null;
            while (cursor.isAfterLast() == false) {

                professionalCategory = new ProfessionalCategoryItem();

                professionalCategory.setProfessionalCategoryID(cursor.getString(cursor
                        .getColumnIndex("professionalCategoryID")));
                professionalCategory.setProfessionalCategoryName(cursor.getString(cursor
                        .getColumnIndex("professionalCategoryName")));
                professionalCategory.setProfessionalCategoryPhoto(cursor.getInt(cursor
                        .getColumnIndex("professionalCategoryPhoto")));



                professionalCategoryList.add(professionalCategory);
                cursor.moveToNext();
            }

            return professionalCategoryList;
        } finally {
            if (cursor != null)
                cursor.close();
                sqLiteDatabase.close();

        }

    }
    
 /**
  * catId is bound as a query argument, not joined into the SQL. String.valueOf turns a null catId
  * into the text "null", which is then compared.
  */
 public ArrayList<ProfessionalCategoryItem> getRecordsByID(String catId) {

        Cursor cursor = null;

        ArrayList<ProfessionalCategoryItem> professionalCategoryList = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            professionalCategoryList = new ArrayList<ProfessionalCategoryItem>();

            cursor = sqLiteDatabase
                    .rawQuery(
                            "select * from ProfessionalCategory where professionalCategoryID=?",
                            new String[]{String.valueOf(catId)});
            cursor.moveToFirst();
            ProfessionalCategoryItem professionalCategory = null;
            while (cursor.isAfterLast() == false) {

                professionalCategory = new ProfessionalCategoryItem();

                professionalCategory.setProfessionalCategoryID(cursor.getString(cursor
                        .getColumnIndex("professionalCategoryID")));
                professionalCategory.setProfessionalCategoryName(cursor.getString(cursor
                        .getColumnIndex("professionalCategoryName")));
                professionalCategory.setProfessionalCategoryPhoto(cursor.getInt(cursor
                        .getColumnIndex("professionalCategoryPhoto")));



                professionalCategoryList.add(professionalCategory);
                cursor.moveToNext();
            }

            return professionalCategoryList;
        } finally {
            if (cursor != null)
                cursor.close();
                sqLiteDatabase.close();

        }


    }

  /**
   * Returns true whenever execSQL completes, even if no row matched. An SQL error escapes as an
   * exception after the finally block closes the database.
   */
  public boolean deleteByID(String professionalCategoryID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            String strSQL = "DELETE FROM ProfessionalCategory WHERE professionalCategoryID = ?";
            sqLiteDatabase.execSQL(strSQL, new Object[]{String.valueOf(professionalCategoryID)});
            return true;
        } finally {
            sqLiteDatabase.close();
        }
    }


   
}
