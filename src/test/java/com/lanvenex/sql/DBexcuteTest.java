/*
 * Checks DBexcute against the seeded database of the test application, which holds five types and
 * thirteen feeds. drop_table must restore that seed after a deletion, and insert_rss_type_url adds
 * a second copy of it.
 */
package com.lanvenex.sql;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBexcuteTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private int count(String table) {
		// Opens a new helper for every count and reads column 0 of the single row that count(*)
		// returns.
		Cursor cursor = new DBHelper(context).getReadableDatabase().rawQuery("select count(*) from " + table, null);
		cursor.moveToFirst();
		return cursor.getInt(0);
	}

	@Test
	public void dropTableBringsBackTheSeedData() {
		DBexcute dbExcute = new DBexcute(context);
		dbExcute.delete_rss_type(1);
		assertEquals(4, count("honesty_rss_type"));
		dbExcute.drop_table();
		assertEquals(5, count("honesty_rss_type"));
		assertEquals(13, count("honesyt_rss_url"));
	}

	@Test
	public void insertRssTypeUrlAddsTheSeedAgain() {
		new DBexcute(context).insert_rss_type_url();
		// Inserting the seed again on top of the existing one doubles both tables: 5 becomes 10
		// and 13 becomes 26.
		assertEquals(10, count("honesty_rss_type"));
		assertEquals(26, count("honesyt_rss_url"));
	}
}
