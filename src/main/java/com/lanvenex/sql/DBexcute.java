/*
 * Runs the write operations on the feed database through a DBHelper built from the caller's
 * Context: reseeding the default categories and feeds, deleting a category together with its
 * feeds, deleting a single feed, and removing the database entirely. Each method opens the
 * writable database itself and closes it before returning, so no connection is kept between calls.
 * Table and column names are written out here and must match the ones DBHelper creates.
 */
package com.lanvenex.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBexcute {

	/**
	 * getWritableDatabase on this helper opens the file, running DBHelper.onCreate first when the
	 * file does not exist yet.
	 */
	DBHelper dbHelper = null;
	/**
	 * Kept for drop_table, which deletes the database file through it.
	 */
	Context context = null;
	public DBexcute (Context context){
		dbHelper = new DBHelper(context);
		this.context = context;
	}

	/**
	 * Inserts the same five categories and thirteen feeds that DBHelper.onCreate seeds. Category
	 * _id values come from the autoincrement counter, so if the type table has held rows before,
	 * the new categories get ids above 5 while these url rows still carry rss_type_id 1 to 5 and
	 * attach to whichever categories hold those ids.
	 */
	public void insert_rss_type_url(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values_type1 = new ContentValues();
		values_type1.put("type_name", "新闻");
		db.insert("honesty_rss_type", null, values_type1);
		
		ContentValues values_type2 = new ContentValues();
		values_type2.put("type_name", "科技");
		db.insert("honesty_rss_type", null, values_type2);
		
		ContentValues values_type3 = new ContentValues();
		values_type3.put("type_name", "体育");
		db.insert("honesty_rss_type", null, values_type3);
		
		ContentValues values_type4 = new ContentValues();
		values_type4.put("type_name", "娱乐");
		db.insert("honesty_rss_type", null, values_type4);
		
		ContentValues values_type5 = new ContentValues();
		values_type5.put("type_name", "其他");
		db.insert("honesty_rss_type", null, values_type5);
		
		// 新闻 url
		ContentValues values_type1_url1 = new ContentValues();
		values_type1_url1.put("rss_name", "国内");
		values_type1_url1.put("rss_url", "http://www.naivix.com/china/rss.xml");
		values_type1_url1.put("rss_type_id", 1);
		db.insert("honesyt_rss_url", null, values_type1_url1);
		
		ContentValues values_type1_url2 = new ContentValues();
		values_type1_url2.put("rss_name", "网易头条");
		values_type1_url2.put("rss_url", "http://news.163.com/special/00011K6L/rss_newstop.xml");
		values_type1_url2.put("rss_type_id", 1);
		db.insert("honesyt_rss_url", null, values_type1_url2);
		
		ContentValues values_type1_url3 = new ContentValues();
		values_type1_url3.put("rss_name", "国际");
		values_type1_url3.put("rss_url", "http://news.163.com/special/00011K6L/rss_gj.xml");
		values_type1_url3.put("rss_type_id", 1);
		db.insert("honesyt_rss_url", null, values_type1_url3);
		
		ContentValues values_type1_url4 = new ContentValues();
		values_type1_url4.put("rss_name", "军事");
		values_type1_url4.put("rss_url", "http://news.163.com/special/00011K6L/rss_war.xml");
		values_type1_url4.put("rss_type_id", 1);
		db.insert("honesyt_rss_url", null, values_type1_url4);
		
		// 科技 url
		ContentValues values_type2_url1 = new ContentValues();
		values_type2_url1.put("rss_name", "IT");
		values_type2_url1.put("rss_url", "http://www.naivix.com/it/rss.xml");
		values_type2_url1.put("rss_type_id", 2);
		db.insert("honesyt_rss_url", null, values_type2_url1);
		
		ContentValues values_type2_url2 = new ContentValues();
		values_type2_url2.put("rss_name", "头条");
		values_type2_url2.put("rss_url", "http://tech.163.com/special/000944OI/headlines.xml");
		values_type2_url2.put("rss_type_id", 2);
		db.insert("honesyt_rss_url", null, values_type2_url2);
		
		ContentValues values_type2_url3 = new ContentValues();
		values_type2_url3.put("rss_name", "互联网");
		values_type2_url3.put("rss_url", "http://tech.163.com/special/000944OI/hulianwang.xml");
		values_type2_url3.put("rss_type_id", 2);
		db.insert("honesyt_rss_url", null, values_type2_url3);
		
		ContentValues values_type2_url4 = new ContentValues();
		values_type2_url4.put("rss_name", "要闻");
		values_type2_url4.put("rss_url", "http://tech.163.com/special/000944OI/yaowen.xml");
		values_type2_url4.put("rss_type_id", 2);
		db.insert("honesyt_rss_url", null, values_type2_url4);
		
		// 体育 url
		ContentValues values_type3_url1 = new ContentValues();
		values_type3_url1.put("rss_name", "最新");
		values_type3_url1.put("rss_url", "http://sports.163.com/special/00051K7F/rss_sportszh.xml");
		values_type3_url1.put("rss_type_id", 3);
		db.insert("honesyt_rss_url", null, values_type3_url1);
		
		// 娱乐 url
		ContentValues values_type4_url1 = new ContentValues();
		values_type4_url1.put("rss_name", "头条");
		values_type4_url1.put("rss_url", "http://ent.163.com/special/00031K7Q/rss_toutiao.xml");
		values_type4_url1.put("rss_type_id", 4);
		db.insert("honesyt_rss_url", null, values_type4_url1);
		
		ContentValues values_type4_url2 = new ContentValues();
		values_type4_url2.put("rss_name", "电影");
		values_type4_url2.put("rss_url", "http://ent.163.com/special/00031K7Q/rss_entmovie.xml");
		values_type4_url2.put("rss_type_id", 4);
		db.insert("honesyt_rss_url", null, values_type4_url2);
		
		ContentValues values_type4_url3 = new ContentValues();
		values_type4_url3.put("rss_name", "电视");
		values_type4_url3.put("rss_url", "http://ent.163.com/special/00031K7Q/rss_enttv.xml");
		values_type4_url3.put("rss_type_id", 4);
		db.insert("honesyt_rss_url", null, values_type4_url3);
		
		// 其他 url
		ContentValues values_type5_url1 = new ContentValues();
		values_type5_url1.put("rss_name", "笑话");
		values_type5_url1.put("rss_url", "http://www.naivix.com/joke/rss.xml");
		values_type5_url1.put("rss_type_id", 5);
		db.insert("honesyt_rss_url", null, values_type5_url1);
		db.close();
	}
	
	/**
	 * Removes the category's feeds before the category row itself, because the schema declares no
	 * cascade and feeds with this rss_type_id would otherwise remain. id is an int, so
	 * concatenating it into the SQL yields a plain number; an id that matches no row deletes
	 * nothing and raises no error.
	 */
	public void delete_rss_type(int id){
		Log.i("Lost", String.valueOf(id));
		String deleteRss_url = "delete from honesyt_rss_url where rss_type_id = " + id;
		String deleteRss_rss = "delete from honesty_rss_type where _id = " + id;
		SQLiteDatabase db = dbHelper.getWritableDatabase();	
		db.execSQL(deleteRss_url);
		db.execSQL(deleteRss_rss);
		db.close();
	}
	
	/**
	 * Deletes the single feed whose _id equals id; an id that matches no row leaves the table
	 * unchanged.
	 */
	public void delete_rss_url(int id){
		String deleteRss_url = "delete from honesyt_rss_url where _id = " + id;
		SQLiteDatabase db = dbHelper.getWritableDatabase();	
		db.execSQL(deleteRss_url);
		db.close();
	}
	
	/**
	 * Drops the url table before the type table it references, then deletes the file by the same
	 * name DBHelper uses, so the next getWritableDatabase call creates and seeds a fresh database
	 * through onCreate.
	 */
	public void drop_table(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();	
		db.execSQL("drop table honesyt_rss_url");
		db.execSQL("drop table honesty_rss_type");
		context.deleteDatabase("honesty_rss_reader");
		db.close();
	}
}
