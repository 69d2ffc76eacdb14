/*
 * Provides one shared access object for marker data in the app's SQLite database and turns rows
 * into Marker and New_Marker beans. Each query or write method gets a database from the shared
 * DatabaseHelper and stores it in the sqLiteDatabase field. It closes that database in a finally
 * block, so callers need not call open() before these methods. Insert, bulk delete and full
 * listing use the Markers table, while lookups, renames, single deletes and the joins with
 * Question and Answer use the Marker table. Queries filtered by language pass the language ID as a
 * bound argument.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Bean.New_Marker;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DatSourceNewMarker {
    private DatabaseHelper databaseHelper;
    /**
     * Every method reuses this handle, reassigns it and closes it before returning, so between
     * calls it usually points at a closed database.
     */
    private SQLiteDatabase sqLiteDatabase;
    
    /**
     * Lazily created single instance, assigned only inside getInstance.
     */
    public static DatSourceNewMarker dataSourceLogMarker;

    private DatSourceNewMarker(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Being synchronized, concurrent first calls still create only one instance. Only the Context
     * from the first call reaches DatabaseHelper, and contexts passed later are ignored.
     */
    public static synchronized DatSourceNewMarker getInstance(Context context) {
        if (dataSourceLogMarker == null) {
            dataSourceLogMarker = new DatSourceNewMarker(context);
        }
        return dataSourceLogMarker;
    }

    /**
     * Gets a new writable handle only when none exists yet or the last one was closed, so repeated
     * calls keep an already open handle.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        } else if (!sqLiteDatabase.isOpen()) {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
        }
    }

    /**
     * Returns early when no handle was ever set, which avoids a NullPointerException on the isOpen
     * check.
     */
    public void close() {
        if (sqLiteDatabase == null) {
            return;
        } else if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Loads every Marker row into a cursor and returns the cursor's row count, so an empty table
     * gives 0. The finally block still closes the cursor and the database even though the return
     * happens inside try.
     */
    public int getCount() {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from Marker", null);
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
     * Adds one row to Markers with the given name and language ID. SQLiteDatabase.insert returns
     * the new row ID, or -1 on error, so a first row with ID 1 gives true and a failed insert (-1)
     * gives false.
     */
    public boolean insert(String name,String langid) {
        boolean flag = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("MarkerName", name);
            contentValues.put("Marker_LangID",langid);
            long newRowId = sqLiteDatabase.insert("Markers", null, contentValues);
            if (newRowId >= 1)
                flag = true;
        } finally {
            sqLiteDatabase.close();
        }
        return flag;
    }
    /**
     * Passing null for both the where clause and its arguments matches every row, so this empties
     * Markers.
     */
    public void delete() {

        sqLiteDatabase = databaseHelper.getWritableDatabase();

        try {

            sqLiteDatabase.delete("Markers", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Maps each Markers row to a New_Marker with name, ID and language ID. An empty table gives an
     * empty list, not null.
     */
    public ArrayList<New_Marker> getRecords() {
        Cursor cursor = null;
        ArrayList<New_Marker> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from  Markers", null);
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                New_Marker login = new New_Marker();
                login.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                login.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                login.setMarker_LangID(cursor.getString(cursor.getColumnIndex("Marker_LangID")));

                getLoginArrayList.add(login);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getLoginArrayList;
    }


    /**
     * Lists the markers of one language that have at least one question whose isImpMarked equals
     * the string '1'. DISTINCT collapses the rows the join repeats, so a marker linked to three
     * such questions appears once.
     */
    public ArrayList<New_Marker> getMarkersOfImpQuestions(String langid) {
        Cursor cursor = null;
        ArrayList<New_Marker> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select distinct(m.MarkerID),m.MarkerName,m.Marker_LangID from Marker m " +
                    "inner join Question q on m.MarkerID=q.MarkerID" +
                    " where q.isImpMarked='1' and m.Marker_LangID=?", new String[]{String.valueOf(langid)});
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                New_Marker login = new New_Marker();
                login.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                login.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                login.setMarker_LangID(cursor.getString(cursor.getColumnIndex("Marker_LangID")));

                getLoginArrayList.add(login);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getLoginArrayList;
    }


    /**
     * Looks up a Marker ID by exact name. When several rows share the name, the loop leaves the ID
     * of the last one read, and with no match it returns the empty string.
     */
    public String getMarkerIDByName(String name) {
        Cursor cursor = null;
        String getMarkerId = "";
        ArrayList<Marker> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Marker where MarkerName=?", new String[]{String.valueOf(name)});
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                getMarkerId = cursor.getString(cursor.getColumnIndex("MarkerID"));


            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getMarkerId;
    }




    /**
     * Deletes the Marker row with this ID. execSQL returns nothing, so the method returns true
     * whether or not a row matched, and SQL errors surface as exceptions.
     */
    public boolean deleteByID(String id) {

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            sqLiteDatabase.execSQL("DELETE FROM Marker WHERE MarkerID = ?", new Object[]{String.valueOf(id)});
        } finally {
            sqLiteDatabase.close();
        }
        return true;

    }

    /**
     * Renames the Marker row with this ID and returns the number of rows changed, which is 0 when
     * no row has that ID.
     */
    public int update(String markerId, String markerName) {
        int update = 0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("MarkerName", markerName);

            update = sqLiteDatabase.update("Marker", cv, "MarkerID = ?", new String[]{String.valueOf(markerId)});
        } finally {
            sqLiteDatabase.close();
        }
        return update;
    }


    /**
     * Returns one Marker per starred answer (isStar=1) to a question under this marker in this
     * language. A marker with two starred answers therefore yields two entries that share name and
     * ID but differ in answer.
     */
    public ArrayList<Marker> getRecordsByMarkerAndIsImp(String markerId, String langid) {
        Cursor cursor = null;
        ArrayList<Marker> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();

            // MarkerID appears in both the Question and the Marker columns of this result, but the
            // join makes them equal, so looking the column up by name gives the same value either
            // way.
            cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* from Answer ans INNER JOIN " +
                    "Question que on ans.QuestionID=que.QuestionID " +
                    "INNER JOIN  Marker marker on " +
                    "marker.MarkerID=que.MarkerID where marker.markerID = ? and ans.isStar=1 and marker.Marker_LangID=?",
                    new String[]{String.valueOf(markerId), String.valueOf(langid)});
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                Marker login = new Marker();
                login.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                login.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                login.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                login.setAnswerID(cursor.getString(cursor.getColumnIndex("AnsID")));
                getLoginArrayList.add(login);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getLoginArrayList;
    }


    /**
     * Works like getRecordsByMarkerAndIsImp but covers every marker of the language. It also drops
     * starred answers whose text is null or empty, so only answers with content are returned.
     */
    public ArrayList<Marker> getMarkersOfActions(String langid) {
        Cursor cursor = null;
        ArrayList<Marker> getLoginArrayList;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();

            cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* from Answer ans INNER JOIN Question que on ans.QuestionID=que.QuestionID " +
                    "INNER JOIN  Marker marker on " +
                    "marker.MarkerID=que.MarkerID where  marker.Marker_LangID=? and ans.isStar=1 and (ans.Answer is not null and ans.Answer!='') ",
                    new String[]{String.valueOf(langid)});
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                Marker login = new Marker();
                login.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                login.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                login.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                login.setAnswerID(cursor.getString(cursor.getColumnIndex("AnsID")));
                getLoginArrayList.add(login);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return getLoginArrayList;
    }


    /**
     * Returns the Marker with this ID and language, filled with only its name and ID. It returns
     * null when no row matches and the last row read when several do.
     */
    public Marker getRecordsByID(String markerid,String langid) {
        Cursor cursor = null;
        ArrayList<Marker> getLoginArrayList;
        Marker login=null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            getLoginArrayList = new ArrayList<>();
            cursor = sqLiteDatabase.rawQuery("select * from Marker where MarkerID=? and Marker_LangID=?",
                    new String[]{String.valueOf(markerid), String.valueOf(langid)});
            for (cursor.moveToFirst();
                 !cursor.isAfterLast();
                 cursor.moveToNext()) {
                login = new Marker();
                login.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                login.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return login;
    }
}
