/*
 * Stores and reads rows of the Professionals SQLite table through one lazily created instance that
 * holds the shared DatabaseHelper. Every query, insert and delete method fetches its own handle
 * from the helper into the sqLiteDatabase field and closes it in a finally block, so none of them
 * needs open() to be called first. open() and close() work on that same field, which each data
 * method overwrites. Rows are copied column by column into Professionals beans, and the
 * sub-category query also splices placeholder items into its list.
 */
package com.acme.thatsmenfp.CommunityNFP.DataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.CommunityNFP.Bean.Professionals;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DS_Professionals {
    /**
     * Holds the single instance; getInstance sets it on first use and nothing here clears it.
     */
    public static DS_Professionals ds_professionals;
    private DatabaseHelper databaseHelper;
    /**
     * Shared by every method; each data method replaces it with a fresh handle and closes that
     * handle before returning.
     */
    private SQLiteDatabase sqLiteDatabase;

    private DS_Professionals(Context ctx) {
        databaseHelper = DatabaseHelper.getInstance(ctx);
    }

    /**
     * Synchronized so two threads calling first at once still build one instance; on later calls
     * the passed Context is not used.
     */
    public static synchronized DS_Professionals getInstance(Context context) {
        if (ds_professionals == null) {
            ds_professionals = new DS_Professionals(context);
        }
        return ds_professionals;
    }

    /**
     * To open the database
     */

    public void open() {
        // Fetches a writable handle only when none is stored or the stored one is closed; an open
        // handle is kept.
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

        // Skips the close when no handle was ever stored or it is already closed, so calling
        // close() twice does nothing more.
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * To fetch the count of Professionals
     *
     * @return count
     */
    public int getCount() {
        Cursor cursor = null;
        // Counts by loading every row and reading the cursor's row count; both branches return
        // that count, e.g. 3 rows give 3 and an empty table gives 0.
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from Professionals", null);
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
     * To fetch all Professionals records
     *
     * @return list of Professionals object
     */
    public ArrayList<Professionals> getRecords() {
        Cursor cursor = null;
        ArrayList<Professionals> arrayList;
        try {
            // Maps every row in whatever order SQLite returns them, since the query has no ORDER
            // BY.
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Professionals ", null);
            // On an empty table isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Professionals icProgress = new Professionals();
                // These column names must match the ones insert writes, including their mixed
                // capitalization.
                icProgress.setProfessionalsID(cursor.getString(cursor.getColumnIndex("professionalsID")));
                icProgress.setProfessionalsName(cursor.getString(cursor.getColumnIndex("ProfessionalsName")));
                icProgress.setProfessionalsDegree(cursor.getString(cursor.getColumnIndex("professionalsDegree")));
                icProgress.setProfessionalsBIO(cursor.getString(cursor.getColumnIndex("professionalsBIO")));
                icProgress.setProfessionalsSubCat(cursor.getString(cursor.getColumnIndex("ProfessionalsSubCat")));
                // The photo is read as an int, and insert never writes this column, so rows added
                // by insert hold whatever default the table gives it.
                icProgress.setProfessionalPhoto(cursor.getInt(cursor.getColumnIndex("professionalPhoto")));

                arrayList.add(icProgress);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrayList;
    }

    public ArrayList<Professionals> getRecordsBysubcatID(String ID) {
        Cursor cursor = null;
        ArrayList<Professionals> arrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();
            // A null ID becomes the text "null" through String.valueOf, so it matches only rows
            // holding that text, never SQL NULL.
            cursor = sqLiteDatabase.rawQuery("select * from Professionals  where ProfessionalsSubCat=?", new String[]{String.valueOf(ID)});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Professionals icProgress = new Professionals();
                icProgress.setProfessionalsID(cursor.getString(cursor.getColumnIndex("professionalsID")));
                icProgress.setProfessionalsName(cursor.getString(cursor.getColumnIndex("ProfessionalsName")));
                icProgress.setProfessionalsDegree(cursor.getString(cursor.getColumnIndex("professionalsDegree")));
                icProgress.setProfessionalsBIO(cursor.getString(cursor.getColumnIndex("professionalsBIO")));
                icProgress.setProfessionalsSubCat(cursor.getString(cursor.getColumnIndex("ProfessionalsSubCat")));
                icProgress.setProfessionalPhoto(cursor.getInt(cursor.getColumnIndex("professionalPhoto")));

                arrayList.add(icProgress);
                // Placeholders depend on the list size after each real row: row 1 gives size 1, so
                // one is added (size 2); row 2 gives size 3; row 3 gives size 4, so a second is
                // added (size 5); later rows add none. They sit at indexes 1 and 4, and only when
                // at least one or three rows exist.
                if (arrayList.size() == 1) {
                    arrayList.add(new Professionals(0, "", "", "", "", "", "add", ""));
                }
                if (arrayList.size() == 4) {
                    arrayList.add(new Professionals(0, "", "", "", "", "", "add", ""));
                }
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrayList;
    }
    /**
     * Returns every row with the given professionalsID, or an empty list when none matches; the
     * result is not limited to one row.
     */
    public ArrayList<Professionals> getRecordsByProfessionalID(String ID) {
        Cursor cursor = null;
        ArrayList<Professionals> arrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            arrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Professionals  where professionalsID=?", new String[]{String.valueOf(ID)});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Professionals icProgress = new Professionals();
                icProgress.setProfessionalsID(cursor.getString(cursor.getColumnIndex("professionalsID")));
                icProgress.setProfessionalsName(cursor.getString(cursor.getColumnIndex("ProfessionalsName")));
                icProgress.setProfessionalsDegree(cursor.getString(cursor.getColumnIndex("professionalsDegree")));
                icProgress.setProfessionalsBIO(cursor.getString(cursor.getColumnIndex("professionalsBIO")));
                icProgress.setProfessionalsSubCat(cursor.getString(cursor.getColumnIndex("ProfessionalsSubCat")));
                icProgress.setProfessionalPhoto(cursor.getInt(cursor.getColumnIndex("professionalPhoto")));

                arrayList.add(icProgress);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return arrayList;
    }

    /**
     * To insert records of Professionals
     *
     * @return true or false
     */
    public boolean insert(String name, String Degree, String bio, String subcat) {
        // professionalsID and professionalPhoto are not put, so the table supplies them.
        // SQLiteDatabase.insert returns the new row ID or -1 on failure, so any ID of 1 or more
        // gives true and -1 gives false.
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("ProfessionalsName", name);
            cv.put("professionalsDegree", Degree);
            cv.put("professionalsBIO", bio);
            cv.put("ProfessionalsSubCat", subcat);
            long r = sqLiteDatabase.insert("Professionals", null, cv);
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
     * To delete all the records of Professionals
     */
    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // A null where clause removes every row of the table.
            sqLiteDatabase.delete("Professionals", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns true whenever execSQL does not throw, even if no row has that ID, so the result
     * cannot tell a deletion from a miss.
     */
    public boolean deleteByID(String ID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {

            sqLiteDatabase.execSQL("DELETE FROM Professionals WHERE professionalsID = ?", new Object[]{String.valueOf(ID)});

            return true;
        } finally {
            sqLiteDatabase.close();
        }
    }
}
