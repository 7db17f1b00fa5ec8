/*
 * Lists the RSS categories stored in the honesty_rss_type table. The user can add a category
 * through a dialog, delete one by long press and confirmation, or tap one to open ActivityRssList
 * with its _id and type_name. arrayList holds one map per row in query order, and both click
 * handlers index it by list position. Every add and every delete reloads through showRssTypeList,
 * which also refreshes the db handle that saveRSSType writes through.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

public class ActivityMain extends ListActivity {
	SQLiteDatabase db;
	DBHelper dbHelper;
	// RSS type list ArrayList
	ArrayList<HashMap<String, Object>> arrayList;
	// 菜单项ID
	private static final int ADD_ID = Menu.FIRST + 1;
	/**
	 * Menu ids are offsets from Menu.FIRST, so each one is distinct, and onMenuItemSelected
	 * switches on these same values.
	 */
	private static final int HELP_ID = Menu.FIRST + 2;
	private static final int EXIT_ID = Menu.FIRST + 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);

		setContentView(R.layout.main);
		TextView textview = (TextView) findViewById(R.id.rss_type_title);
		textview.setText(R.string.rss_type_title);
		showRssTypeList();
		getListView().setOnItemLongClickListener(
				new myOnItemLongClickListener());
	}

	/**
	 * Rebuilds arrayList from the whole table on each call. Its order is the adapter order, so
	 * click handlers can index it by position. This also reopens db, which saveRSSType inserts
	 * through, so it must run before any save. The helper of the previous load is closed first.
	 */
	private void showRssTypeList() {
		if (dbHelper != null)
			dbHelper.close();
		dbHelper = new DBHelper(this);
		db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("honesty_rss_type", null, null, null, null,
				null, null);
		arrayList = new ArrayList<HashMap<String, Object>>();
		while (cursor.moveToNext()) {
			HashMap<String, Object> hashmap = new HashMap<String, Object>();
			// _id is stored as a boxed Integer, and the click handlers turn it back into an int
			// through toString and Integer.valueOf.
			hashmap.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
			hashmap.put("type_name",cursor.getString(cursor.getColumnIndex("type_name")));
			arrayList.add(hashmap);
		}
		cursor.close();
		// Only type_name is bound to a row view; _id stays in the map so the handlers can look it
		// up by position.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, arrayList,
				R.layout.rss_type_row, new String[] { "type_name", },
				new int[] { R.id.rss_type_name });
		setListAdapter(simpleAdapter);
	}

	// 创建主菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, ADD_ID, 0, R.string.rss_type_menu_add).setIcon(
				android.R.drawable.ic_menu_add);
		menu.add(0, HELP_ID, 0, R.string.rss_type_menu_help).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, EXIT_ID, 0, R.string.rss_type_menu_exit).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	// 主菜单监听事件
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Log.i("Lost", String.valueOf(item.getItemId()));
		switch (item.getItemId()) {
		case ADD_ID:
			AddDialog();
			break;
		case HELP_ID:
			showHelpDialog();
			break;
		case EXIT_ID:
			ExitApp exitApp = new ExitApp(this);
			exitApp.OutApp();
			break;
		default:
			break;
		}
		// The menu event still goes to the superclass after the switch, whichever item was chosen.
		return super.onMenuItemSelected(featureId, item);
	}

	private void AddDialog() {
		final View view = LayoutInflater.from(this).inflate(
				R.layout.rss_type_add, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.rss_type_add_title);
		dialog.setView(view);
		dialog.setPositiveButton(R.string.app_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EditText ET_type_name = (EditText) view
								.findViewById(R.id.rss_type_add_edit);
						String type_name = ET_type_name.getText().toString();
						// Only the exact empty string is rejected here, so a name made only of
						// spaces goes on to the insert.
						if (type_name.equals("")) {
							AllToast.showToast(ActivityMain.this,
									R.string.rss_toast_Type_null);
						} else if (saveRSSType(type_name)) {
							// On a successful insert the list reloads, so the new category appears
							// at once.
							AllToast.showToast(ActivityMain.this,
									R.string.rss_toast_Type_add_ok);
							// 添加成功之后刷新listView
							showRssTypeList();
						} else {
							// This branch runs when saveRSSType returns false, meaning the insert
							// gave back -1.
							AllToast.showToast(ActivityMain.this,
									R.string.rss_toast_add_error);

						}
					}
				});
		// A null listener on the negative button just dismisses the dialog and saves nothing.
		dialog.setNegativeButton(R.string.app_exit, null);
		dialog.show();
	}

	// 显示帮助对话框
	private void showHelpDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.rss_help, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.app_help_title);
		dialog.setView(view);
		dialog.setNegativeButton(R.string.app_ok, null);
		dialog.show();
	}

	// 每个条目的监听器
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, ActivityRssList.class);
		// ActivityRssList reads this extra with getIntExtra and falls back to 0, so it must carry
		// an integer value.
		intent.putExtra("_id", Integer.valueOf(arrayList.get(position).get(
				"_id").toString()));
		intent.putExtra("type_name", arrayList.get(position).get("type_name")
				.toString());
		startActivity(intent);
	}

	// 保存rss type name
	private boolean saveRSSType(String type_name) {
		// SQLiteDatabase.insert returns -1 on failure and otherwise the new row id. For example, a
		// row id of 5 makes this method return true.
		boolean type_message = false;
		ContentValues type_values = new ContentValues();
		type_values.put("type_name", type_name);
		// The insert goes through the handle opened by the most recent showRssTypeList call.
		long rowID = db.insert("honesty_rss_type", null, type_values);
		if (rowID != -1)
			type_message = true;
		return type_message;
	}

	/*
	 * 删除record.
	 */
	class myOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position matches the arrayList index, because both come from the same load.
			final int _id = Integer.valueOf(arrayList.get(position).get("_id")
					.toString());

			Log.i("Lost", String.valueOf(_id));

			// _id is read when the long press happens, so the confirm action deletes the row that
			// was pressed, not whatever sits at that position later.
			AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityMain.this);
			dialog.setTitle(R.string.rss_type_delete_title);
			dialog.setMessage(R.string.rss_type_delete_content);
			dialog.setNegativeButton(R.string.app_exit, null);
			dialog.setPositiveButton(R.string.app_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The delete runs through DBexcute, and the list reloads afterwards so
							// that arrayList and the list positions match again.
							DBexcute dbExcute = new DBexcute(ActivityMain.this);
							dbExcute.delete_rss_type(_id);
							showRssTypeList();

						}
					});
			dialog.show();
			// Returning true consumes the long press, so the list does not also click the row.
			return true;

		}
	}
}
