/*
 * Creates and seeds the SQLite database behind the reader: a table of feed categories and a table
 * of named feed URLs, each URL row pointing at a category by its _id. The framework runs onCreate
 * once, when the database file does not exist yet, so the seed rows below appear only in a new
 * database. The table and column names written in the SQL here must match those used by DBexcute
 * exactly.
 */
package com.lanvenex.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Name of the database file; opening a helper with this name after the file has been deleted
	 * makes the framework call onCreate again, which reseeds it.
	 */
	private static final String DB_NAME = "honesty_rss_reader";
	/**
	 * The framework compares the version stored in the file with this value to decide whether
	 * onUpgrade runs.
	 */
	private static final int VERSION = 1;
	private static final String CREATE_TABLE_RSS_TYPE = "create table honesty_rss_type"
			+ "(_id integer primary key autoincrement , "
			+ "type_name varchar(20)) ";

	/**
	 * rss_type_id may be null, and SQLite checks this foreign key only when foreign key
	 * enforcement is switched on for the connection, so the reference alone does not stop url rows
	 * from pointing at a missing category.
	 */
	private static final String CREATE_TABLE_RSS_URL = "create table honesyt_rss_url"
			+ "(_id integer primary key autoincrement , "
			+ "rss_name varchar(50) not null , "
			+ "rss_url text not null , "
			+ "rss_type_id integer , "
			+ "foreign key(rss_type_id) references honesty_rss_type(_id))";

	/**
	 * The null factory selects the default cursor factory; the file is opened lazily, on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	// 需要继承SQLiteOpenHelper类，当我们使用的时候，系统会自动调用 onCreate(SQLiteDATabase db),
    // 和onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The type table is created first so the url table's foreign key names an existing table;
		// the framework runs onCreate inside a transaction, so a failure here leaves no half-built
		// schema.
		db.execSQL(CREATE_TABLE_RSS_TYPE);
		db.execSQL(CREATE_TABLE_RSS_URL);
		// 例化 ContentValues 往新建的表中插入数据
		// 这里是预定的RSS来源
		ContentValues values_type1 = new ContentValues();
		// The five categories go into an empty autoincrement table in this order, so they receive
		// _id 1 through 5; the url rows below depend on that, e.g. rss_type_id 3 names the third
		// category inserted here.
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
		// insert reports a rejected row, such as one missing the not null rss_name or rss_url, by
		// returning -1 rather than throwing, and these return values are ignored.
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

	}

	/**
	 * Left empty, so a database stored at an older version is only stamped with the new one and
	 * keeps its tables and rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
