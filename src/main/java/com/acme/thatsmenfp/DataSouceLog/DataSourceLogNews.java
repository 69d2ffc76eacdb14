/*
 * Reads and writes News rows in the local SQLite database. It also joins News with the Question
 * and Answer tables to pick items that have important-marked questions or starred answers,
 * filtered by a language ID. One instance from getInstance holds a single SQLiteDatabase field.
 * Most methods replace that field with a fresh handle from DatabaseHelper and close it in finally,
 * while isExist uses whatever handle the field already holds. Results come back as News beans
 * filled with ID, title and image only.
 */
package com.acme.thatsmenfp.DataSouceLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.acme.thatsmenfp.Bean.News;
import com.acme.thatsmenfp.Helper.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceLogNews {

	private DatabaseHelper databaseHelper;

	public static DataSourceLogNews dataSourceLogNews;
	private SQLiteDatabase sqLiteDatabase;

	private DataSourceLogNews(Context context){
		databaseHelper = DatabaseHelper.getInstance(context);

	}

	/**
	 * Creates the instance only on the first call, using that call's Context; later calls return
	 * the same object.
	 */
	public static synchronized DataSourceLogNews getInstance(Context context){

		if(dataSourceLogNews ==null)
			dataSourceLogNews = new DataSourceLogNews(context);


		return dataSourceLogNews;
	}


	public void open(){
		if(sqLiteDatabase == null){
			sqLiteDatabase = databaseHelper.getWritableDatabase();
		}
		else if(!sqLiteDatabase.isOpen()){
			sqLiteDatabase = databaseHelper.getWritableDatabase();
		}
	}

	/**
	 * Does nothing when no handle was ever obtained; otherwise closes the handle only if it is
	 * still open.
	 */
	public void close(){
		if(sqLiteDatabase == null){
			return;
		}
		else if(sqLiteDatabase.isOpen()){
			sqLiteDatabase.close();
		}
	}


	//************************** Insert ****************************//

	public boolean insert(String NewsID,String NewsTitle,String NewsImg) {


		sqLiteDatabase = databaseHelper.getWritableDatabase();

		try{
			ContentValues values = new ContentValues();
			values.put("NewsID", NewsID);
			values.put("NewsTitle", NewsTitle);
			values.put("NewsImg", NewsImg);


			// insert returns the new row ID, or -1 on failure, so only a stored row gives true.
			long  news=sqLiteDatabase.insert("News", null, values);
			return news>=1;
		}

		finally {
			sqLiteDatabase.close();
		}

	}


	public int getCount() {
		Cursor cursor = null;
		sqLiteDatabase = databaseHelper.getReadableDatabase();


		try{
			// Counts every News row regardless of language, by loading them all and reading the
			// cursor size.
			cursor = sqLiteDatabase.rawQuery("Select * from News", null);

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

		try{
			// A null where clause removes every row in News.
			sqLiteDatabase.delete("News", null, null);
		}
		finally {
			sqLiteDatabase.close();
		}
	}

	//************************** Get All Records ***************************//
	public ArrayList<News> getRecords() {
		ArrayList<News> singleNews;
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			singleNews = new ArrayList<News>();
			cursor = sqLiteDatabase.rawQuery("select * from News", null);


			// An empty result leaves the cursor after the last row at once, so an empty list is
			// returned rather than null.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				News news = new News();

				news.setNewsID(cursor.getString(cursor .getColumnIndex("NewsID")));
				news.setNewsTitle(cursor.getString(cursor .getColumnIndex("NewsTitle")));
				news.setNewsImg(cursor.getString(cursor.getColumnIndex("NewsImg")));


				singleNews.add(news);
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return singleNews;
	}

	//************************** Check Exist********************************//

	public boolean isExist(String NewsID) {
		// Uses the shared handle as it stands, without reopening it. open() must be called first,
		// with no other method of this class in between, because each of those closes the handle
		// in its finally block.
		Cursor cursor = sqLiteDatabase
				.rawQuery(
						"select * from News where NewsID=?",
						new String[]{String.valueOf(NewsID)});
		try {
			if (cursor.getCount() > 0)
				return true;
			else
				return false;
		} finally {
			cursor.close();
		}
	}

	//************************** Get News Of Important Questions **********************************//

	public ArrayList<News> getNewsOfImpQuestions(String langId) {
		ArrayList<News> singleNews;
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			singleNews = new ArrayList<News>();
			// The inner join keeps only news items with at least one question whose isImpMarked is
			// the text '1'. distinct collapses several such questions into one entry; for example,
			// two marked questions under one NewsID give a single News.
			cursor = sqLiteDatabase.rawQuery("select distinct m.* from News m inner join Question q on m.NewsID=q.NewsID where q.isImpMarked='1' and m.News_LangID=?",
					new String[]{String.valueOf(langId)});


			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				News news = new News();

				news.setNewsID(cursor.getString(cursor .getColumnIndex("NewsID")));
				news.setNewsTitle(cursor.getString(cursor .getColumnIndex("NewsTitle")));
				news.setNewsImg(cursor.getString(cursor.getColumnIndex("NewsImg")));


				singleNews.add(news);
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return singleNews;
	}

	//************************** Get NewsID ********************************//

	public  String getNewsIDByName(String newsName) {
		String newsID="";
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			ArrayList<News> singleNews = new ArrayList<News>();
			// Matches on the NewsName column, which is the column that update writes.
			cursor = sqLiteDatabase.rawQuery("select * from News where NewsName=?",
					new String[]{String.valueOf(newsName)});


			cursor.moveToFirst();
			// Each row overwrites newsID, so when several rows share a name the last row's ID
			// wins. When no row matches, the initial value is returned.
			while (cursor.isAfterLast() == false) {
				newsID=cursor.getString(cursor.getColumnIndex("NewsID"));
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return newsID;
	}

	//************************** deleteByID ********************************//

	public boolean deleteByID(String NewsID) {
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		try{

			// Returns true whenever execSQL does not throw, whether or not any row had that ID.
			sqLiteDatabase.execSQL("DELETE FROM News WHERE NewsID = ?", new Object[]{String.valueOf(NewsID)});
		}finally {
			sqLiteDatabase.close();

		}
		return true;
	}

	public int update(String newsID, String newsName) {

		try {
			sqLiteDatabase = databaseHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("NewsName", newsName);

			// Changes only NewsName and returns the number of rows updated, which is 0 when the ID
			// is absent.
			return sqLiteDatabase.update("News", values, "NewsID = ?  ", new String[]{String.valueOf(newsID)});
		}finally {
			sqLiteDatabase.close();
		}
	}
	//************************** Get Records By News And Star ***************************//
	public ArrayList<News> getRecordsByNewsAndIsImp(String NewsID,String langID) {
		ArrayList<News> singleNews;
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			singleNews = new ArrayList<News>();
			// There is no distinct here, so each starred answer row yields its own News; a news
			// item with three starred answers appears three times. NewsID is present in both
			// Question and News, but the join makes the two values equal, so reading it by name
			// gives the same value either way.
			cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* from Answer ans INNER JOIN Question que on ans.QuestionID=que.QuestionID INNER JOIN  News marker on marker.NewsID=que.NewsID where marker.NewsID = ? and ans.isStar=1 and marker.News_LangID=?",
					new String[]{String.valueOf(NewsID), String.valueOf(langID)});


			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				News news = new News();

				news.setNewsID(cursor.getString(cursor .getColumnIndex("NewsID")));
				news.setNewsTitle(cursor.getString(cursor .getColumnIndex("NewsTitle")));
				news.setNewsImg(cursor.getString(cursor.getColumnIndex("NewsImg")));


				singleNews.add(news);
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return singleNews;
	}

	//************************** Get Actions**********************************//

	public ArrayList<News> getNewsOfActions(String langId) {
		ArrayList<News> singleNews;
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			singleNews = new ArrayList<News>();
			// Covers every news item of the language rather than one NewsID, and keeps only
			// starred answers whose text is neither null nor empty. Items repeat in the same way
			// as in getRecordsByNewsAndIsImp.
			cursor = sqLiteDatabase.rawQuery("select ans.*,que.*,marker.* from Answer ans INNER JOIN Question que on ans.QuestionID=que.QuestionID INNER JOIN  News marker on marker.NewsID=que.NewsID where  marker.News_LangID=? and ans.isStar=1 and (ans.Answer is not null and ans.Answer!='')",
					new String[]{String.valueOf(langId)});


			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {

				News news = new News();

				news.setNewsID(cursor.getString(cursor .getColumnIndex("NewsID")));
				news.setNewsTitle(cursor.getString(cursor .getColumnIndex("NewsTitle")));
				news.setNewsImg(cursor.getString(cursor.getColumnIndex("NewsImg")));


				singleNews.add(news);
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return singleNews;
	}

	//************************** Get Record By ID ***************************//
	public News getRecordsByID(String NewsID,String langID) {
		News news = null;
		Cursor cursor = null;
		try{
			sqLiteDatabase = databaseHelper.getReadableDatabase();
			ArrayList<News> singleNews = new ArrayList<News>();
			cursor = sqLiteDatabase.rawQuery("select * from News where NewsID=? and News_LangID=?",
					new String[]{String.valueOf(NewsID), String.valueOf(langID)});


			// Each matching row replaces news, so the last matching row is returned, and null is
			// returned when no row matches both NewsID and language.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				news = new News();
				news.setNewsID(cursor.getString(cursor .getColumnIndex("NewsID")));
				news.setNewsTitle(cursor.getString(cursor .getColumnIndex("NewsTitle")));
				news.setNewsImg(cursor.getString(cursor.getColumnIndex("NewsImg")));
				cursor.moveToNext();

			}

		}
		finally {

			if(cursor !=null){
				cursor.close();
			}
			sqLiteDatabase.close();

		}

		return  news;
	}
}
