/*
 * Keeps a list of languages in the language table, where each row pairs a LangID with a Language
 * name, and maps rows to Language beans. getInstance returns one shared instance, which takes its
 * handles from the DatabaseHelper singleton and also builds a SessionManager from the same
 * context. Every data method fetches a handle into the shared sqLiteDatabase field and closes it
 * in finally. open() fetches again only when that field is null or closed, and close() closes it
 * only when it is set and open.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Language;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DataSourceLogLanguage {
	
	 /**
	  * Set once by getInstance; public and non-final, so it can be read or replaced from outside.
	  */
	 public static DataSourceLogLanguage dataSourceLogLanguage;
	    private DatabaseHelper databaseHelper;	   
	    private SQLiteDatabase sqLiteDatabase;
        SessionManager sessionManager;
        
	    private DataSourceLogLanguage(Context context) {
	        databaseHelper = DatabaseHelper.getInstance(context);
	        sessionManager = new SessionManager(context);
	    }

	    /**
	     * Synchronized so only one instance is built. The first context passed decides the helper
	     * and the SessionManager, and later contexts are ignored.
	     */
	    public synchronized static DataSourceLogLanguage getInstance(Context context) {
	        if (dataSourceLogLanguage == null) {
	        	dataSourceLogLanguage = new DataSourceLogLanguage(context);
	        }
	        return dataSourceLogLanguage;
	    }

	    public void open() {

	        if (sqLiteDatabase == null) {
	            sqLiteDatabase = databaseHelper.getWritableDatabase();
	        } else if (!sqLiteDatabase.isOpen()){
	            sqLiteDatabase = databaseHelper.getWritableDatabase();

	        }

	    }

	    public void close() {
	        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
	            sqLiteDatabase.close();
	        }


	    }


	    /**
	     * Fetches all rows and returns the cursor's row count, which is 0 for an empty table.
	     */
	    public int getCount() {
	        String Query = "Select * from language ";
	        Cursor cursor = null;

	        sqLiteDatabase = databaseHelper.getReadableDatabase();
	        try {
	            cursor = sqLiteDatabase.rawQuery(Query, null);

	            if (cursor.getCount() == 0) {
	                return 0;
	            }

	            return cursor.getCount();
	        } finally {
	            if (cursor != null) {
	                cursor.close();
	            }
	            sqLiteDatabase.close();
	        }

	    }

	    public boolean insert(String langid,String language) {


	        sqLiteDatabase = databaseHelper.getWritableDatabase();
	        try {
	            ContentValues contentValues = new ContentValues();
	            // LangID is the table's key, which getRecordsByID, deleteByID and update all match
	            // on.
	            contentValues.put("Language",language);
	            contentValues.put("LangID",langid);
	          

	            long l = sqLiteDatabase.insert("language", null, contentValues);

	            // A failed insert returns -1 and so false; a new row ID of 1 or more gives true.
	            return l >= 1;
	        } finally {
	            sqLiteDatabase.close();
	        }


	    }

	    public void delete() {
	        sqLiteDatabase = databaseHelper.getWritableDatabase();
	        try {
	            // Passing null as the where clause removes every language row.
	            sqLiteDatabase.delete("language", null, null);
	        } finally {
	            sqLiteDatabase.close();
	        }


	    }

	    public ArrayList<Language> getRecords() {
	        String Query = "select * from language";
	        Cursor cursor = null;

	        try {
	            sqLiteDatabase = databaseHelper.getReadableDatabase();

	            ArrayList<Language> list = new ArrayList<Language>();

	            cursor = sqLiteDatabase.rawQuery(Query, null);

	            // For an empty result the cursor ends up after the last row, so the loop does not
	            // run and an empty list is returned.
	            cursor.moveToFirst();

	            while (!cursor.isAfterLast()) {
	            	Language language= new Language();
	            	language.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
	            	language.setLanguage(cursor.getString(cursor.getColumnIndex("Language")));
	               
	                list.add(language);
	                cursor.moveToNext();
	            }
	            return list;
	        } finally {
	            if (cursor != null) {
	                cursor.close();
	            }

	            sqLiteDatabase.close();
	        }


	    }
	    
	    /**
	     * Returns a single bean rather than a list, or null when no row has this LangID.
	     */
	    public Language getRecordsByID(String ID) {
	        String Query = "select * from language where LangID=?";
	        Cursor cursor = null;
	        Language language = null;

	        try {
	            sqLiteDatabase = databaseHelper.getReadableDatabase();

	            ArrayList<Language> list = new ArrayList<Language>();

	            cursor = sqLiteDatabase.rawQuery(Query, new String[]{String.valueOf(ID)});

	            cursor.moveToFirst();

	            // Each pass builds a new bean, so when several rows share the LangID the last row
	            // read is the one returned.
	            while (!cursor.isAfterLast()) {
	            	 language = new Language();
                     language.setLangID(cursor.getString(cursor.getColumnIndex("LangID")));
                     language.setLanguage(cursor.getString(cursor.getColumnIndex("Language")));
	              
	                cursor.moveToNext();
	            }
	            return language;
	        } finally {
	            if (cursor != null) {
	                cursor.close();
	            }

	            sqLiteDatabase.close();
	        }


	    }
	    
	    public boolean deleteByID(String ID) {
	        sqLiteDatabase = databaseHelper.getWritableDatabase();
	        try {
	            // A null ID is bound as the text "null" through String.valueOf, and the true below
	            // is returned whether or not a row matched.
	            sqLiteDatabase.execSQL("DELETE FROM language WHERE LangID = ?", new Object[]{String.valueOf(ID)});
	        } finally {
	            sqLiteDatabase.close();
	        }


	        return true;


	    }
	    
	    public int update(String ID,String language) {
	        try {
	            sqLiteDatabase = databaseHelper.getWritableDatabase();

	            ContentValues contentValues = new ContentValues();
	            // Only the Language column is set, so LangID keeps its value and the row stays
	            // reachable by the same ID.
	            contentValues.put("Language",language);
	            
	            

	            // Returns the number of rows changed: renaming LangID "7" gives 1 if that row
	            // exists and 0 if not.
	            return sqLiteDatabase.update("language",
	                    contentValues,
	                    "LangID = ?", new String[]{String.valueOf(ID)});

	        } finally {
	            sqLiteDatabase.close();
	        }


	    }
	    

	

	
}
