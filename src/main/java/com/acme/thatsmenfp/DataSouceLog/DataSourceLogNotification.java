/*
 * Keeps a local list of notifications in the Notifications table. New rows are stored with a check
 * flag of 0, read back with the highest ID first, and all flagged as checked together by update.
 * One instance from getInstance holds one SQLiteDatabase field. Most methods replace that field
 * with a fresh handle and close it in finally, while isExist uses the field as it stands.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.Notification;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogNotification {

	private DatabaseHelper databaseHelper;

	public static DataSourceLogNotification dataSourceLogNotification;
	private SQLiteDatabase sqLiteDatabase;

	private DataSourceLogNotification(Context context){
		databaseHelper = DatabaseHelper.getInstance(context);
	}

	/**
	 * Creates the instance only on the first call, using that call's Context; later calls return
	 * the same object.
	 */
	public static synchronized DataSourceLogNotification getInstance(Context context){

		if(dataSourceLogNotification ==null)
			dataSourceLogNotification = new DataSourceLogNotification(context);


		return dataSourceLogNotification;
	}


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


	//************************** Insert ****************************//

	public boolean insert(String Notification,String NotificationDate) {


		sqLiteDatabase = databaseHelper.getWritableDatabase();

		try{
			ContentValues values = new ContentValues();
			values.put("Notification", Notification);
			values.put("NotificationDate", NotificationDate);
			// New rows start with a flag of 0; update is the only method here that sets it to 1.
			values.put("NotificationIsCheck",0);


			// A result of -1 means the insert failed and gives false; any stored row ID gives
			// true.
			long  notification=sqLiteDatabase.insert("Notifications", null, values);
			return notification>=1;
		}

		finally {
			sqLiteDatabase.close();
		}

	}


	public int getCount() {
		Cursor cursor = null;
		sqLiteDatabase = databaseHelper.getReadableDatabase();


		try{
			cursor = sqLiteDatabase.rawQuery("Select * from Notifications", null);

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

	//************************** Delete ********************************//

	public void delete() {
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		try {
			// A null where clause clears the whole table.
			sqLiteDatabase.delete("Notifications", null, null);
		} finally {
			sqLiteDatabase.close();

		}
	}

	//************************** Get All Records ***************************//
	public ArrayList<Notification> getRecords() {
		ArrayList<Notification> singleNotification;
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			singleNotification = new ArrayList<Notification>();
			// Sorted with the highest NotificationID first; an empty table gives an empty list,
			// not null.
			cursor = sqLiteDatabase.rawQuery("select * from Notifications order by NotificationID desc", null);


			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				Notification notification = new Notification();

				notification.setNotificationID(cursor.getString(cursor .getColumnIndex("NotificationID")));
				notification.setNotification(cursor.getString(cursor .getColumnIndex("Notification")));
				notification.setNotificationDate(cursor.getString(cursor.getColumnIndex("NotificationDate")));
				notification.setNotificationIsCheck(cursor.getString(cursor.getColumnIndex("NotificationIsCheck")));


				singleNotification.add(notification);
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return singleNotification;
	}

	//************************** Check Exist********************************//

	public boolean isExist(String notificationID) {
		// Needs an open shared handle from open(), because this method neither fetches nor closes
		// one, and every other method closes it in finally.
		Cursor cursor = sqLiteDatabase
				.rawQuery(
						"select * from Notifications where NotificationID=?",
						new String[]{String.valueOf(notificationID)});
		try {
			if (cursor.getCount() > 0)
				return true;
			else
				return false;
		} finally {
			cursor.close();
		}
	}

	//************************** deleteByID ********************************//

	public boolean deleteByID(String notificationID) {
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{

			// Returns true whenever execSQL does not throw, even if no row had that ID.
			sqLiteDatabase.execSQL("DELETE FROM Notifications WHERE NotificationID = ?",
					new Object[]{String.valueOf(notificationID)});
		}finally {
			sqLiteDatabase.close();

		}
		return true;
	}

	public int update() {

		try {
			sqLiteDatabase = databaseHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("NotificationIsCheck", 1);

			// A null where clause flags every row as checked, not just one, and returns the count
			// changed; for example, five stored rows give 5.
			return sqLiteDatabase.update("Notifications", values, null, null);
		}finally {
			sqLiteDatabase.close();
		}
	}

}
