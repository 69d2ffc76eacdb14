/*
 * Provides create, read, update and delete access to the Marker table of the app's SQLite database
 * through one shared instance obtained with getInstance. Each query method loads a new readable or
 * writable handle from DatabaseHelper into the shared sqLiteDatabase field and runs one statement.
 * It maps any rows into Marker beans, then closes any cursor and the handle in a finally block, so
 * callers need not wrap these calls in open() and close(). Several queries join Marker with
 * Question and Answer rows and filter by language ID. Some also filter by the user ID held by
 * SessionManager.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Marker;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DataSourceLogMarker {
    /**
     * Holds the handle from the latest call; after any query method returns it refers to a closed
     * database, which open() detects through isOpen and replaces.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    /**
     * Set lazily by getInstance and kept for the life of the process.
     */
    public static DataSourceLogMarker dataSourceLogMarker;
    /**
     * Supplies the logged-in user ID that the starred-answer queries bind as LoggedUserID.
     */
    SessionManager sessionManager;
    private DataSourceLogMarker(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
        sessionManager=new SessionManager(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the Context of the
     * first call is the one handed to DatabaseHelper and SessionManager, and the Context of any
     * later call is not used.
     */
    public static synchronized DataSourceLogMarker getInstance(Context context) {

        // to ensure only one instance is created
        if (dataSourceLogMarker == null) {
            dataSourceLogMarker = new DataSourceLogMarker(context);
        }
        return dataSourceLogMarker;
    }

    /**
     * Acquires a writable handle only when the field is null or its database has been closed;
     * otherwise the current handle is kept.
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
     * Does nothing when no handle exists or it is already closed, so repeated calls are harmless.
     */
    public void close() {
        if (sqLiteDatabase != null) {
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
    }

    public int getCount() {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            cursor = sqLiteDatabase.rawQuery("Select * from Marker", null);
            // Both branches return the cursor's row count, so the result is the number of Marker
            // rows, 0 for an empty table.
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

    //check if marker is exists or not
    public boolean isMarkerExists(String exScore) {
        Cursor cursor = null;
        sqLiteDatabase = databaseHelper.getReadableDatabase();
        try {
            // String.valueOf on a null String gives the text "null", so a null argument is bound
            // as that text and not as SQL NULL; the result is true when at least one row has this
            // MarkerID.
            cursor = sqLiteDatabase.rawQuery("Select * from Marker where MarkerID=?",
                    new String[]{String.valueOf(exScore)});
            if (cursor.getCount() > 0)
                return true;
            else
                return false;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public boolean insert(String markerID, String markerName,String langID,String markerIcon,String sequence,String imageURL) {
        boolean insert = false;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("MarkerName", markerName);
            values.put("Marker_LangID",langID);
            values.put("MarkerID",markerID);
            values.put("Marker_icon",markerIcon);
            values.put("sequence",sequence);
            values.put("intro_img",imageURL);
            // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, so count
            // < 1 maps a failure to false.
            long count = sqLiteDatabase.insert("Marker",null, values);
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
            // A null where clause removes every row of Marker.
            sqLiteDatabase.delete("Marker", null, null);
        } finally {
            sqLiteDatabase.close();
        }
    }

    public void deleteByMarkerID(String markerID) {
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // Removes every row whose MarkerID equals the argument and reports nothing about how
            // many matched.
            sqLiteDatabase.delete("Marker", "MarkerID=?", new String[]{String.valueOf(markerID)});
        } finally {
            sqLiteDatabase.close();
        }
    }
    public ArrayList<Marker> getRecords() {
        Cursor cursor = null;


        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();
            // Rows come back ordered by the sequence column, ascending.
            cursor = sqLiteDatabase.rawQuery("select * from Marker order by sequence asc", null);

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body is skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker marker = new Marker();
                marker.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                marker.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                marker.setMarker_LangID(cursor.getString(cursor.getColumnIndex("Marker_LangID")));
                marker.setMarkerIcon(cursor.getString(cursor.getColumnIndex("Marker_icon")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIntroImg(cursor.getString(cursor.getColumnIndex("intro_img")));
                Markers.add(marker);
                cursor.moveToNext();
            }

            return Markers;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public ArrayList<Marker> getMarkersOfImpQuestions(String langId) {
        Cursor cursor = null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();
            // DISTINCT applies to the whole selected row, not just MarkerID. As a result, a marker
            // of this language with several questions where isImpMarked is '1' yields one row, not
            // one row per question.
            cursor = sqLiteDatabase.rawQuery("select distinct(m.MarkerID),m.MarkerName,m.Marker_LangID,m.Marker_icon,m.sequence,m.intro_img from Marker m inner join Question q on m.MarkerID"
                    +"=q.MarkerID where q.isImpMarked='1' and m.Marker_LangID=?",
                    new String[]{String.valueOf(langId)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker marker = new Marker();
                marker.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                marker.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                marker.setMarker_LangID(cursor.getString(cursor.getColumnIndex("Marker_LangID")));
                marker.setMarkerIcon(cursor.getString(cursor.getColumnIndex("Marker_icon")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIntroImg(cursor.getString(cursor.getColumnIndex("intro_img")));
                Markers.add(marker);
                cursor.moveToNext();
            }

            return Markers;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public String getMarkerIDByName(String markerName) {
        Cursor cursor = null;
        // Starts as the empty string, which is the result when no marker has this name.
        String markerID="";
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();
            cursor = sqLiteDatabase.rawQuery("select * from Marker where MarkerName=?",
                    new String[]{String.valueOf(markerName)});

            cursor.moveToFirst();
            // Each match overwrites markerID, so with two rows named the same the MarkerID of the
            // second row read is returned.
            while (!cursor.isAfterLast()) {
                markerID=cursor.getString(cursor.getColumnIndex("MarkerID"));
                cursor.moveToNext();

            }
            return markerID;
        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public boolean deleteByID(String id) {
        boolean delete = true;
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        try {
            // The returned flag is never changed, so the method returns true whenever execSQL does
            // not throw, including when no row matched.
            sqLiteDatabase.execSQL("DELETE FROM Marker WHERE MarkerID = ?",
                    new Object[]{String.valueOf(id)});
        } finally {
            sqLiteDatabase.close();
        }
        return delete;
    }

    public int update(String markerID,  String markerName) {
        int count = 0;
        try {
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("MarkerName", markerName);
            // Changes only MarkerName and returns the number of rows updated, 0 when no row has
            // this MarkerID.
            count = sqLiteDatabase.update("Marker", values,
                    "MarkerID = ?",
                    new String[]{String.valueOf(markerID)});
            return count;
        } finally {
            sqLiteDatabase.close();
        }

    }

    public ArrayList<Marker> getRecordsByMarkerAndIsImp(String markerID,String langID) {
        Cursor cursor = null;


        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();

            // Returns one row per starred answer (isStar=1) of the current user on questions of
            // this marker and language. For example, three starred answers on the marker give
            // three Marker objects with the same marker fields but different Answer and AnsID
            // values.
            cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* " +
                    "from Answer ans INNER JOIN Question que on ans.QuestionID=que.QuestionID " +
                    "INNER JOIN  Marker marker on marker.MarkerID=que.MarkerID" +
                    " where marker.markerID = ?" +
                    " and ans.isStar=1 and marker.Marker_LangID=?" +
                    " and ans.LoggedUserID=?",
                    new String[]{String.valueOf(markerID), String.valueOf(langID),
                            String.valueOf(sessionManager.getUserid())});

            // Unlike getRecords, this loop fills Answer and AnsID from the Answer row and leaves
            // Marker_LangID unset.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker marker = new Marker();
                marker.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                marker.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                marker.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                marker.setAnswerID(cursor.getString(cursor.getColumnIndex("AnsID")));
                marker.setMarkerIcon(cursor.getString(cursor.getColumnIndex("Marker_icon")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIntroImg(cursor.getString(cursor.getColumnIndex("intro_img")));
                Markers.add(marker);
                cursor.moveToNext();
            }

            return Markers;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    public ArrayList<Marker> getRefQuestionImpAnswer(String markerID,String langID,String agentID,String isStar,String ansQDId) {
        Cursor cursor = null;

        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();

            // Same result shape as getRecordsByMarkerAndIsImp, but Answer is joined to Question
            // through ans_QdID = QdID instead of QuestionID. Rows must also have RefUserID equal
            // to agentID.
            cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* " +
                    "from Answer ans INNER JOIN Question que on ans.ans_QdID=que.QdID " +
                    "INNER JOIN  Marker marker on marker.MarkerID=que.MarkerID" +
                    " where marker.markerID = ?" +
                    " and ans.isStar=1" +
                    " and marker.Marker_LangID=?" +
                    " and ans.LoggedUserID=?" +
                    " and ans.RefUserID=?",
                    new String[]{String.valueOf(markerID), String.valueOf(langID),
                            String.valueOf(sessionManager.getUserid()), String.valueOf(agentID)});
            System.out.println("Ref IMP que=="+"select ans.*,que.*,marker.* " +
                    "from Answer ans INNER JOIN Question que on ans.ans_QdID=que.QdID " +
                    "INNER JOIN  Marker marker on marker.MarkerID=que.MarkerID" +
                    " where marker.markerID = '" + markerID + "'" +
                    " and ans.isStar=1" +
                    " and marker.Marker_LangID='" + langID + "'" +
                    " and ans.LoggedUserID='"+sessionManager.getUserid()+"'" +
                    " and ans.ans_QdID='"+ansQDId+"'");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker marker = new Marker();
                marker.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                marker.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                marker.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                marker.setAnswerID(cursor.getString(cursor.getColumnIndex("AnsID")));
                marker.setMarkerIcon(cursor.getString(cursor.getColumnIndex("Marker_icon")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIntroImg(cursor.getString(cursor.getColumnIndex("intro_img")));
                Markers.add(marker);
                cursor.moveToNext();
            }

            return Markers;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }


    public ArrayList<Marker> getMarkersOfActions(String langID) {
        Cursor cursor = null;


        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();

            // Not limited to one user or one marker. It returns every starred answer in the given
            // language whose Answer text is neither NULL nor empty, one Marker per answer row.
            cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* " +
                    "from Answer ans INNER JOIN Question que on ans.QuestionID=que.QuestionID " +
                    "INNER JOIN  Marker marker on marker.MarkerID=que.MarkerID" +
                    " where  marker.Marker_LangID=?" +
                    " and ans.isStar=1 and (ans.Answer is not null and ans.Answer!='')",
                    new String[]{String.valueOf(langID)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Marker marker = new Marker();
                marker.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                marker.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                marker.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
                marker.setAnswerID(cursor.getString(cursor.getColumnIndex("AnsID")));
                marker.setMarkerIcon(cursor.getString(cursor.getColumnIndex("Marker_icon")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIntroImg(cursor.getString(cursor.getColumnIndex("intro_img")));
                Markers.add(marker);
                cursor.moveToNext();
            }

            return Markers;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }

    /**
     * Matches on both MarkerID and Marker_LangID.
     */
    public Marker getRecordsByID(String markerID, String langID) {
        Cursor cursor = null;

        Marker marker=null;
        try {
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            ArrayList<Marker> Markers = new ArrayList<Marker>();
            cursor = sqLiteDatabase.rawQuery("select * from Marker where MarkerID=? and Marker_LangID=?",
                    new String[]{String.valueOf(markerID), String.valueOf(langID)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // A new Marker is built for each row, so the returned object describes the last
                // row read, or is null when no row matches.
                marker = new Marker();
                marker.setMarkerName(cursor.getString(cursor.getColumnIndex("MarkerName")));
                marker.setMarkerID(cursor.getString(cursor.getColumnIndex("MarkerID")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIcon(cursor.getString(cursor.getColumnIndex("Marker_icon")));
                marker.setMarkerSequence(cursor.getString(cursor.getColumnIndex("sequence")));
                marker.setMarkerIntroImg(cursor.getString(cursor.getColumnIndex("intro_img")));
                cursor.moveToNext();
            }

            return marker;

        } finally {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
        }
    }


}
