/*
 * Stores and reads rows of the Marker_IntroImages table, pairs of MarkerIntroID and
 * MarkerIntroImage, through one shared instance. Most methods load their own handle from
 * DatabaseHelper, run one statement and close the handle in a finally block. isExist instead uses
 * whatever handle the shared field holds. Because every other query method leaves that field
 * pointing at a closed database, open() has to run after them and before isExist.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Marker_IntroImages;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogMarker_introImages {
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    public static DataSourceLogMarker_introImages dataSourceLogMarker_introImages;

    private DataSourceLogMarker_introImages(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so only one instance is created; only the first caller's Context reaches
     * DatabaseHelper.
     */
    public static synchronized DataSourceLogMarker_introImages getInstance(Context context) {

        // to ensure only one instance is created
        if (dataSourceLogMarker_introImages == null) {
            dataSourceLogMarker_introImages = new DataSourceLogMarker_introImages(context);
        }
        return dataSourceLogMarker_introImages;
    }

    /**
     * Replaces the handle with a writable one only when it is null or closed; this is the call
     * isExist depends on.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else {
            if (sqLiteDatabase.isOpen() == false) {
                sqLiteDatabase = databaseHelper.getWritableDatabase();
            }
        }
    }

    /**
     * Returns at once when there is no handle and closes it only if still open, so calling it more
     * than once does nothing further.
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

    public int getCount() {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from Marker_IntroImages", null);
            // Both branches return the row count, 0 for an empty table.
            if (cursor.getCount() == 0)
                return 0;
            else
                return cursor.getCount();

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public boolean insert(String markerIntroID, String markerintroImage) {
        boolean insert = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("MarkerIntroID", markerIntroID);
            values.put("MarkerIntroImage",markerintroImage);
            // SQLiteDatabase.insert returns -1 on failure, so count < 1 turns that into false;
            // success gives the new row ID, which is at least 1 here.
            long count = sqLiteDatabase.insert("Marker_IntroImages",null, values);
            if (count < 1)
                insert = false;
            else
                insert = true;

        } finally {
            sqLiteDatabase.close();
        }
        return insert;
    }

    public void delete() {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // A null where clause clears the whole table.
            sqLiteDatabase.delete("Marker_IntroImages", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }


    public ArrayList<Marker_IntroImages> getRecords() {
        Cursor cursor = null;


        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker_IntroImages> introImages = new ArrayList<Marker_IntroImages>();
            // Rows are returned ordered by MarkerIntroID, ascending; an empty table gives an empty
            // list because the loop never runs.
            cursor = sqLiteDatabase.rawQuery("select * from Marker_IntroImages" +
                    " order by MarkerIntroID asc", null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker_IntroImages marker = new Marker_IntroImages();

                marker.setMarkerIntroID(cursor.getString(cursor.getColumnIndex("MarkerIntroID")));
                marker.setMarkerIntroImage(cursor.getString(cursor.getColumnIndex("MarkerIntroImage")));
                introImages.add(marker);
                cursor.moveToNext();
            }

            return introImages;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public ArrayList<Marker_IntroImages> getRecordsByMarkerID(String markerID) {
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker_IntroImages> introImages = new ArrayList<Marker_IntroImages>();
            // MarkerIntroID is compared with the marker ID passed in, so the list holds every
            // intro image row stored under that ID, empty when there are none.
            cursor = sqLiteDatabase.rawQuery("select * from Marker_IntroImages where MarkerIntroID=?" +
            " order by MarkerIntroID asc", new String[]{String.valueOf(markerID)});


            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker_IntroImages marker = new Marker_IntroImages();

                marker.setMarkerIntroID(cursor.getString(cursor.getColumnIndex("MarkerIntroID")));
                marker.setMarkerIntroImage(cursor.getString(cursor.getColumnIndex("MarkerIntroImage")));
                introImages.add(marker);
                cursor.moveToNext();
            }

            return introImages;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    // expects the database to have been opened beforehand
    public boolean isExist(String decription) {
	    Cursor cursor = null;
	    // Queries through the shared field without loading a handle, and leaves that handle open;
	    // only the cursor is closed in the finally block.
	    cursor = sqLiteDatabase.rawQuery("select * from Marker_IntroImages"
                + " where MarkerIntroID=?", new String[]{String.valueOf(decription)});
	    
	    try {
	        // True when at least one row has this MarkerIntroID.
	        if (cursor.getCount() > 0)
	            return true;
	        else
	            return false;
	    } finally {
	        cursor.close();
	    }

    }

    public boolean deleteByID(String id) {
        boolean delete = true;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // A null id is bound as the text "null" by String.valueOf. The returned flag is always
            // true whenever execSQL does not throw, even if no row was deleted.
            sqLiteDatabase.execSQL("DELETE FROM Marker_IntroImages WHERE MarkerIntroID = ?",
                    new Object[]{String.valueOf(id)});
        } finally {
            sqLiteDatabase.close();
        }
        return delete;
    }
}
