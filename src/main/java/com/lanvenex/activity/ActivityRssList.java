/*
 * Lists the feeds saved under one category. The category _id and name come from the starting
 * intent. showRssList loads the rows of honesyt_rss_url whose rss_type_id equals that _id and
 * keeps them in arrayList in query order. The user can add a feed through a dialog that checks the
 * name and URL, delete one by long press and confirmation, or tap one to open ActivityNewList with
 * rss_name, type_name and rss_url. Every add and every delete reloads through showRssList, which
 * also replaces the db handle that saveRSS inserts through.
 */
package com.lanvenex.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvenex.exit.MyApplication;
import com.lanvenex.sql.DBHelper;
import com.lanvenex.sql.DBexcute;
import com.lanvenex.toast.AllToast;
import com.lanvenex.toast.ExitApp;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityRssList extends ListActivity {
	private SQLiteDatabase db;
	private DBHelper dbHelper;
	// rss type _id
	private int type_id;
	/**
	 * This is shown as the screen title and forwarded to ActivityNewList for its header.
	 */
	private String type_name;
	// rss list ArrayList
	private ArrayList<HashMap<String, Object>> arrayList;

	/**
	 * Menu ids are offsets from Menu.FIRST, and onOptionsItemSelected matches them.
	 */
	private static final int RSS_ADD = Menu.FIRST + 1;
	private static final int RSS_BACK = Menu.FIRST + 2;
	private static final int RSS_EXIT = Menu.FIRST + 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before setContentView, because Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.main);
		TextView rss_type_title = (TextView) findViewById(R.id.rss_type_title);
		// 接收传递过来的_id and type_name.
		Intent intent = getIntent();
		// If the extra is missing, type_id is 0 and the query looks for rows whose rss_type_id is
		// 0.
		type_id = intent.getIntExtra("_id", 0);
		type_name = intent.getStringExtra("type_name");

		rss_type_title.setText(type_name);
		showRssList();
		// 长按删除记录
		getListView().setOnItemLongClickListener(
				new myOnItemLongClickListener());
	}

	private void showRssList() {
		// This reopens db each time, closing the previous one; saveRSS inserts through the handle
		// opened here.
		if (dbHelper != null)
			dbHelper.close();
		dbHelper = new DBHelper(this);
		db = dbHelper.getReadableDatabase();
		// The filter is built by concatenating an int, so it holds digits only. For example,
		// type_id 3 gives "rss_type_id =3".
		Cursor cursor = db.query("honesyt_rss_url", null, "rss_type_id ="
				+ type_id, null, null, null, null);
		arrayList = new ArrayList<HashMap<String, Object>>();
		while (cursor.moveToNext()) {
			HashMap<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
			hashmap.put("rss_name", cursor.getString(cursor
					.getColumnIndex("rss_name")));
			hashmap.put("rss_url", cursor.getString(cursor
					.getColumnIndex("rss_url")));
			arrayList.add(hashmap);
		}
		cursor.close();

		// Each row shows the feed name and URL, while _id stays in the map for the long-press
		// delete.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, arrayList,
				R.layout.rss_list_row, new String[] { "rss_name", "rss_url" },
				new int[] { R.id.rss_list_name, R.id.rss_list_url });
		setListAdapter(simpleAdapter);
	}

	// 自定义对话框
	private void AddDialog() {
		final View view = LayoutInflater.from(this).inflate(
				R.layout.rss_list_add, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.rss_list_add_title);
		dialog.setView(view);
		dialog.setPositiveButton(R.string.app_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						EditText ET_rss_name = (EditText) view
								.findViewById(R.id.rss_list_name_edit);
						EditText ET_rss_url = (EditText) view
								.findViewById(R.id.rss_list_url_edit);
						String rss_name = ET_rss_name.getText().toString();
						String rss_url = ET_rss_url.getText().toString();
						// An empty feed name reuses the same empty-name toast string as the
						// category screen.
						if (rss_name.equals("")) {
							AllToast.showToast(ActivityRssList.this, R.string.rss_toast_Type_null);
						} else if (!URLUtil.isNetworkUrl(rss_url)) {
							// URLUtil.isNetworkUrl only accepts http or https URLs, so an address
							// with no scheme ends here.
							AllToast.showToast(ActivityRssList.this, R.string.rss_list_toast_url_error);

						} else if (saveRSS(rss_name, rss_url, type_id)) {
							// On success the list reloads, so the new feed shows up under this
							// category.
							AllToast.showToast(ActivityRssList.this, R.string.rss_toast_Type_add_ok);
							// 添加成功之后刷新listview
							showRssList();
						} else {
							// This branch runs when saveRSS returns false because the insert gave
							// back -1.
							AllToast.showToast(ActivityRssList.this, R.string.rss_toast_add_error);

						}

					}
				});
		dialog.setNegativeButton(R.string.app_exit, null);
		dialog.show();
	}

	// 每个条目的监听器
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(ActivityRssList.this,
				ActivityNewList.class);
		intent.putExtra("rss_name", arrayList.get(position).get("rss_name")
				.toString());
		intent
				.putExtra("type_name", type_name);
		intent.putExtra("rss_url", arrayList.get(position).get("rss_url")
				.toString());
		startActivity(intent);
	}

	// 保存rss name,url,type_id.
	private boolean saveRSS(String rss_name, String rss_url, int type_id) {
		// The method reports success only when SQLiteDatabase.insert returns a row id other than
		// -1.
		boolean rss_message = false;
		ContentValues rss_values = new ContentValues();
		rss_values.put("rss_name", rss_name);
		rss_values.put("rss_url", rss_url);
		// rss_type_id ties the new feed to this category, which is what showRssList filters on.
		rss_values.put("rss_type_id", type_id);
		// The insert uses the db handle opened by the latest showRssList call.
		long rowID = db.insert("honesyt_rss_url", null, rss_values);
		if (rowID != -1)
			rss_message = true;
		return rss_message;
	}

	// 创建菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, RSS_ADD, 0, R.string.rss_list_menu_add).setIcon(
				android.R.drawable.ic_menu_add);
		menu.add(0, RSS_BACK, 0, R.string.rss_list_menu_back).setIcon(
				android.R.drawable.ic_menu_revert);
		menu.add(0, RSS_EXIT, 0, R.string.rss_list_menu_exit).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Unlike the other screens, this one handles menu choices in onOptionsItemSelected, matching
	 * the ids added in onCreateOptionsMenu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent;
		switch (item.getItemId()) {
		case RSS_ADD:
			AddDialog();
			break;
		case RSS_BACK:
			intent = new Intent(this, ActivityMain.class);
			startActivity(intent);
			break;
		case RSS_EXIT:
			ExitApp exitApp = new ExitApp(this);
			exitApp.OutApp();
			break;
		default:
			break;

		}

		// The menu event still goes to the superclass after the switch, whichever item was chosen.
		return super.onOptionsItemSelected(item);
	}

	/*
	 * 长按删除record.
	 */
	class myOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position matches the arrayList index from the last reload.
			final int _id = Integer.valueOf(arrayList.get(position).get("_id")
					.toString());

			// _id is captured when the long press happens, so confirming deletes the row that was
			// pressed.
			AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityRssList.this);
			dialog.setTitle(R.string.rss_url_delete_title);
			dialog.setMessage(R.string.rss_url_delete_content);
			dialog.setNegativeButton(R.string.app_exit, null);
			dialog.setPositiveButton(R.string.app_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The delete runs through DBexcute, and the list reloads afterwards so
							// that arrayList lines up with the rows again.
							DBexcute dbExcute = new DBexcute(
									ActivityRssList.this);
							dbExcute.delete_rss_url(_id);
							showRssList();

						}
					});
			dialog.show();
			// Returning true consumes the long press, so the list does not also click the row.
			return true;

		}
	}
}
