/*
 * Stores and reads per-user marker screen image rows in the Marker_screenImage table. Every query,
 * update and delete is limited to the user ID that SessionManager returns at call time. One
 * instance is shared through getInstance, and it keeps a single SQLiteDatabase field. Each data
 * method reassigns that field from DatabaseHelper and closes it in a finally block before
 * returning. Rows are written with or without the icon image column and read back as
 * Marker_screenImage beans.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Marker_screenImage;
import com.acme.thatsmenfp.Helper.DatabaseHelper;
import com.acme.thatsmenfp.Helper.SessionManager;

import java.util.ArrayList;

public class DataSourceLogMarker_screenImage {
	private DatabaseHelper databaseHelper;
	/**
	 * Created once in the constructor, but getUserid() is called anew in each method rather than
	 * stored here.
	 */
	SessionManager sessionManager;
	/**
	 * Holds the one shared instance that getInstance creates and then keeps returning.
	 */
	public static DataSourceLogMarker_screenImage dataSourceLogMarker_screenImage;
	/**
	 * Shared by every method; after any data method returns, this field refers to a closed handle
	 * until open() or another method fetches a new one.
	 */
	private SQLiteDatabase sqLiteDatabase;

	private DataSourceLogMarker_screenImage(Context context) {
		databaseHelper = DatabaseHelper.getInstance(context);
		sessionManager=new SessionManager(context);
	}

	/**
	 * Builds the instance on the first call only, using that call's Context, and ignores the
	 * Context passed on later calls. Synchronized, so two concurrent first calls cannot create two
	 * instances.
	 */
	public static synchronized DataSourceLogMarker_screenImage getInstance(Context context) {

		if (dataSourceLogMarker_screenImage == null)
			dataSourceLogMarker_screenImage = new DataSourceLogMarker_screenImage(context);


		return dataSourceLogMarker_screenImage;
	}


	/**
	 * Fetches a writable handle only when none is held or the held one has been closed, so
	 * repeated calls reuse a handle that is still open.
	 */
	public void open() {
		if (sqLiteDatabase == null) {
			sqLiteDatabase = databaseHelper.getWritableDatabase();
		} else if (!sqLiteDatabase.isOpen()) {
			sqLiteDatabase = databaseHelper.getWritableDatabase();
		}
	}

	public void close() {
		if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
			sqLiteDatabase.close();
		}
	}


	public int getCount() {
		Cursor cursor = null;
		// Replaces the shared handle with a readable one, which the finally block closes.
		sqLiteDatabase = databaseHelper.getReadableDatabase();


		try{
			// Counts by loading every matching row and reading the cursor size; for example, three
			// rows for the current user give 3, and none gives 0.
			cursor = sqLiteDatabase.rawQuery("Select * from Marker_screenImage where LoggedUserID=?",
					new String[]{String.valueOf(sessionManager.getUserid())});

			if(cursor.getCount() == 0){
				return 0;
			}

			return (cursor.getCount());

		}
		finally {
			if(cursor != null){
				cursor.close();
			}
			sqLiteDatabase.close();
		}
	}


	public boolean insert(String markerId, String MarkerScreen_Image, String IS_SET) {
		sqLiteDatabase = databaseHelper.getWritableDatabase();

		try{
			ContentValues values = new ContentValues();
			values.put("MarkerScreen_markerId", markerId);
			values.put("MarkerScreen_Image", MarkerScreen_Image);
			values.put("IS_SET", IS_SET);
			values.put("LoggedUserID",sessionManager.getUserid());
			// Inserting Row
			long marue= sqLiteDatabase.insert("Marker_screenImage", null, values);
			// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so -1 maps to false
			// and a stored row maps to true.
			return marue>=1;
		}
		finally {
			sqLiteDatabase.close();
		}
	}

	public boolean isAlreadyExist(String markerId) {

		Cursor cursor =null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			// Matches on both the marker ID and the current user, so the same marker stored under
			// another user does not count.
			cursor = sqLiteDatabase.rawQuery("Select * from Marker_screenImage where " +
					"MarkerScreen_markerId=? and LoggedUserID=?",
					new String[]{String.valueOf(markerId), String.valueOf(sessionManager.getUserid())});

			if(cursor ==null){
				return false;
			}

			if(!(cursor.getCount()>0)){
				return false;
			}


		}finally {
			if(cursor != null){
				cursor.close();
			}
			sqLiteDatabase.close();
		}

		// Reached only when the cursor held at least one row for this marker and user.
		return true;
	}

	public int update(String markerId, String markerScreenImage,String IS_SET) {
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{
			ContentValues values = new ContentValues();
			values.put("MarkerScreen_Image", markerScreenImage);
			values.put("IS_SET", IS_SET);

			// Rewrites only the image and flag columns of the current user's rows for markerId,
			// leaving the marker ID and user ID untouched. Returns the number of rows changed,
			// which is 0 when no such row exists; isAlreadyExist can be checked first to choose
			// between this method and insert.
			return sqLiteDatabase.update("Marker_screenImage", values,
					"MarkerScreen_markerId= ?  and LoggedUserID=?",
					new String[]{String.valueOf(markerId), String.valueOf(sessionManager.getUserid())});
		}finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Same as insert but also stores Marker_IconImage; insert leaves that column unset.
	 */
	public boolean insertScreen_ICON(String markerId, String MarkerScreen_Image,String Marker_IconImage, String IS_SET) {
		sqLiteDatabase = databaseHelper.getWritableDatabase();

		try{
			ContentValues values = new ContentValues();
			values.put("MarkerScreen_markerId", markerId);
			values.put("MarkerScreen_Image", MarkerScreen_Image);
			values.put("Marker_IconImage", Marker_IconImage);
			values.put("IS_SET", IS_SET);
			values.put("LoggedUserID",sessionManager.getUserid());
			// Inserting Row
			long marue= sqLiteDatabase.insert("Marker_screenImage", null, values);
			return marue>=1;
		}
		finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Like update, but also overwrites Marker_IconImage, even when the new value is null.
	 */
	public int updateScreen_ICON(String markerId, String markerScreenImage,String Marker_IconImage,String IS_SET) {
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{
			ContentValues values = new ContentValues();
			values.put("MarkerScreen_Image", markerScreenImage);
			values.put("Marker_IconImage", Marker_IconImage);
			values.put("IS_SET", IS_SET);

			return sqLiteDatabase.update("Marker_screenImage", values,
					"MarkerScreen_markerId= ?  and LoggedUserID=?",
					new String[]{String.valueOf(markerId), String.valueOf(sessionManager.getUserid())});
		}finally {
			sqLiteDatabase.close();
		}
	}

	/**
	 * Removes only the current user's rows, so other users' rows stay in the table.
	 */
	public void delete() {
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{
			sqLiteDatabase.delete("Marker_screenImage",
					"LoggedUserID=?", new String[]{String.valueOf(sessionManager.getUserid())});
		}finally {
			sqLiteDatabase.close();

		}

	}

	public ArrayList<Marker_screenImage> getRecords() {
		ArrayList<Marker_screenImage> marker_screenImages = null;
		Cursor cursor = null;
		try {

			sqLiteDatabase = databaseHelper.getReadableDatabase();
			marker_screenImages = new ArrayList<>();
			cursor = sqLiteDatabase.rawQuery("select * from Marker_screenImage where LoggedUserID=?",
					new String[]{String.valueOf(sessionManager.getUserid())});

			// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
			// skipped and an empty list, not null, is returned.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				Marker_screenImage marker_screenImage = new Marker_screenImage();
				marker_screenImage.setMarkerScreenID(cursor.getString(cursor.getColumnIndex("MarkerScreenID")));
				marker_screenImage.setMarkerScreen_markerId(cursor.getString(cursor.getColumnIndex("MarkerScreen_markerId")));
				marker_screenImage.setIS_SET(cursor.getString(cursor.getColumnIndex("IS_SET")));
				marker_screenImage.setMarkerScreen_Image(cursor.getString(cursor.getColumnIndex("MarkerScreen_Image")));
				marker_screenImage.setMarker_IconImage(cursor.getString(cursor.getColumnIndex("Marker_IconImage")));

				marker_screenImages.add(marker_screenImage);
				cursor.moveToNext();
			}

			return marker_screenImages;
		}

		finally {
			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();
		}


	}

	public ArrayList<Marker_screenImage> getRecordsByMarkerID(String markerID) {
		ArrayList<Marker_screenImage> marker_screenImages = null;
		Cursor cursor = null;
		try {

			sqLiteDatabase = databaseHelper.getReadableDatabase();
			marker_screenImages = new ArrayList<>();
			// Uses the same mapping as getRecords, narrowed to one marker ID. It returns a list
			// because nothing here limits the table to one row per marker and user.
			cursor = sqLiteDatabase.rawQuery("select * from Marker_screenImage where MarkerScreen_markerId=? and LoggedUserID=?",
					new String[]{String.valueOf(markerID), String.valueOf(sessionManager.getUserid())});

			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				Marker_screenImage marker_screenImage = new Marker_screenImage();
				marker_screenImage.setMarkerScreenID(cursor.getString(cursor.getColumnIndex("MarkerScreenID")));
				marker_screenImage.setMarkerScreen_markerId(cursor.getString(cursor.getColumnIndex("MarkerScreen_markerId")));
				marker_screenImage.setIS_SET(cursor.getString(cursor.getColumnIndex("IS_SET")));
				marker_screenImage.setMarkerScreen_Image(cursor.getString(cursor.getColumnIndex("MarkerScreen_Image")));
				marker_screenImage.setMarker_IconImage(cursor.getString(cursor.getColumnIndex("Marker_IconImage")));

				marker_screenImages.add(marker_screenImage);
				cursor.moveToNext();
			}

			return marker_screenImages;

		}
		finally {

			if(cursor != null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}


	}


}
