/*
 * Reads and writes rows of the ProfessionalSubCategory SQLite table through one shared instance
 * built on the app's DatabaseHelper. Each data method stores its own handle in the shared
 * sqLiteDatabase field and closes it in a finally block, so callers need not call open() first.
 * Rows map to ProfessionalSubCategoryItem beans. Inserts set only proffID, name and photo; reads
 * also return professionalSubCategoryID, and deleteByID matches on that ID. getRecordsByID filters
 * on proffID, the parent key, so one call can return several subcategories.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.ProfessionalSubCategoryItem;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class Ds_ProfessionalSubCategory
{
    /**
     * The constructor does not set this field; the Context passed in is used only to obtain the
     * DatabaseHelper.
     */
    public Context context;
    /**
     * Holds the lazily created instance that getInstance returns; it is public and static.
     */
    public static Ds_ProfessionalSubCategory ds_professionalSubCategory;
    private DatabaseHelper databaseHelper;
    /**
     * Overwritten by open(), close() and each data method, so all callers of the shared instance
     * use the same field.
     */
    private SQLiteDatabase sqLiteDatabase;


    private Ds_ProfessionalSubCategory(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so that only one instance is ever built. The Context from the first call is
     * kept, and later ones are ignored.
     */
    public synchronized static Ds_ProfessionalSubCategory getInstance(Context context) {
        if (ds_professionalSubCategory == null) {
            ds_professionalSubCategory = new Ds_ProfessionalSubCategory(context);
        }
        return ds_professionalSubCategory;
    }

    /**
     * Opens a writable handle only when none is stored or the stored one is closed.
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
        // A null field means nothing was opened, and a closed handle is left alone.
        if (sqLiteDatabase != null) {
            if (sqLiteDatabase.isOpen()) sqLiteDatabase.close();
        }
    }


    /**
     * Loads every row and returns the cursor's count; both branches yield the same number. The
     * cursor and the handle are closed in finally, even if the query throws.
     */
    public int getCount() {
        Cursor c = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            c = sqLiteDatabase.rawQuery("Select * from ProfessionalSubCategory", null);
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
     * insert returns -1 on failure and otherwise the new row ID, so any ID of 1 or more is
     * reported as success. professionalSubCategoryID is not put into the ContentValues, so the
     * table or its default supplies it.
     */
    public boolean insert(String proffID, String professionalSubCategoryName, int professionalSubCategoryPhoto) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();

        boolean isInserted = false;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("proffID", proffID);
            contentValues.put("professionalSubCategoryName", professionalSubCategoryName);
            contentValues.put("professionalSubCategoryPhoto", professionalSubCategoryPhoto);
            long l = sqLiteDatabase.insert("ProfessionalSubCategory", null, contentValues);
            if (l >= 1) {
                isInserted = true;
            } else {
                isInserted = false;
            }


        } finally {
            // Closes the handle whether insert returned or threw.
            sqLiteDatabase.close();
        }
        return isInserted;
    }

    /**
     * With null where arguments, every subcategory row is removed.
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.delete("ProfessionalSubCategory", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * Also reads professionalSubCategoryID, which insert never sets, so that ID comes from the
     * table itself. An empty table gives an empty list, because isAfterLast is true right after a
     * failed moveToFirst.
     */
    public ArrayList<ProfessionalSubCategoryItem> getRecords() {

        ArrayList<ProfessionalSubCategoryItem> professionalSubCategoryItems = new ArrayList<ProfessionalSubCategoryItem>();
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from ProfessionalSubCategory ", null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ProfessionalSubCategoryItem professionalSubCategoryItem = new ProfessionalSubCategoryItem();

                professionalSubCategoryItem.setProfessionalSubCategoryID(cursor.getString(cursor.getColumnIndex("professionalSubCategoryID")));
                professionalSubCategoryItem.setProffID(cursor.getString(cursor.getColumnIndex("proffID")));
                professionalSubCategoryItem.setProfessionalSubCategoryName(cursor.getString(cursor.getColumnIndex("professionalSubCategoryName")));
                professionalSubCategoryItem.setProfessionalSubCategoryPhoto(cursor.getInt(cursor.getColumnIndex("professionalSubCategoryPhoto")));

                professionalSubCategoryItems.add(professionalSubCategoryItem);
            }
        } finally {
            if (cursor != null) cursor.close();
            sqLiteDatabase.close();
        }
        return professionalSubCategoryItems;
    }


    /**
     * Returns all subcategories whose proffID equals the argument; the result is empty when none
     * match. A null argument becomes the literal text "null" through String.valueOf.
     */
    public ArrayList<ProfessionalSubCategoryItem> getRecordsByID(String proffID) {

        ArrayList<ProfessionalSubCategoryItem> qusers = new ArrayList<ProfessionalSubCategoryItem>();
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from ProfessionalSubCategory where proffID=?", new String[]{String.valueOf(proffID)});
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ProfessionalSubCategoryItem professionalSubCategoryItem = new ProfessionalSubCategoryItem();

                professionalSubCategoryItem.setProfessionalSubCategoryID(cursor.getString(cursor.getColumnIndex("professionalSubCategoryID")));
                professionalSubCategoryItem.setProffID(cursor.getString(cursor.getColumnIndex("proffID")));
                professionalSubCategoryItem.setProfessionalSubCategoryName(cursor.getString(cursor.getColumnIndex("professionalSubCategoryName")));
                professionalSubCategoryItem.setProfessionalSubCategoryPhoto(cursor.getInt(cursor.getColumnIndex("professionalSubCategoryPhoto")));



                qusers.add(professionalSubCategoryItem);
            }
        } finally {
            if (cursor != null) cursor.close();
            sqLiteDatabase.close();
        }
        return qusers;
    }
    /**
     * Despite its parameter name, the argument is matched against professionalSubCategoryID, and
     * at most the rows with that ID are removed. The method returns true whatever the match count,
     * since execSQL returns nothing.
     */
    public  boolean deleteByID(String userID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM ProfessionalSubCategory WHERE professionalSubCategoryID = ?", new Object[]{String.valueOf(userID)});

        } finally {
            sqLiteDatabase.close();
        }
        return true;
    }
}
