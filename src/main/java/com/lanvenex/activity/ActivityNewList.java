/*
 * Shows the entries of one feed. onCreate reads rss_name, type_name and rss_url from the intent,
 * sets the header, opens a progress dialog that cannot be cancelled, and starts a thread that runs
 * run on this activity. run parses the URL, builds the adapter from rssDataList, and posts
 * messages to a handler on the main thread; the handler attaches the adapter or shows a no-news
 * toast, then dismisses the dialog. onListItemClick reads the shared rssDataList to send the title
 * and description of the tapped entry to ActivityDescription.
 */
package com.lanvenex.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvenex.exit.MyApplication;
import com.lanvenex.modle.RSSData;
import com.lanvenex.sax.XmlPullParserUtil;
import com.lanvenex.toast.AllToast;
import com.lanvenex.toast.ExitApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class implements Runnable so that the activity itself is the body of the parsing thread
 * started in onCreate.
 */
public class ActivityNewList extends ListActivity implements Runnable {
	// 携带的从上一页跳转的参数
	String RSS_Name, RSS_Url, RSS_type_Name;
	// RSS list data of build by defined class of RSSData
	List<RSSData> rssDataList;
	SimpleAdapter adapter;
	// single RSS item
	RSSData rssData;
	// progressDialog
	ProgressDialog pd;
	private final int RSS_BACK = Menu.FIRST + 1;
	private final int RSS_EXIT = Menu.FIRST + 2;

	// 操作回应
	Handler handler = new Handler() {

		// The handler runs on the main thread, because it was created while the activity was being
		// constructed there. View changes such as setListAdapter therefore happen here and not in
		// run.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.arg1) {
			case 1:
				setListAdapter(adapter);
				break;
			case 2:
				AllToast.showToast(ActivityNewList.this,R.string.rss_list_news_null);
				break;
			}
			// The progress dialog is dismissed after either message code.
			pd.dismiss();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		// This screen reuses the main layout and puts the feed header into its rss_type_title
		// view.
		setContentView(R.layout.main);
		Intent intent = getIntent();
		RSS_Name = intent.getStringExtra("rss_name");
		RSS_type_Name = intent.getStringExtra("type_name");
		RSS_Url = intent.getStringExtra("rss_url");
		TextView rss_new_list_title = (TextView) findViewById(R.id.rss_type_title);
		// The header joins the category and feed names, so "News" and "World" are shown as
		// "News--World".
		rss_new_list_title.setText(RSS_type_Name + "--" + RSS_Name);
		// 加入ProgressDialog
		pd = ProgressDialog.show(this, getString(R.string.pd_title),
				getString(R.string.pd_content), true, false);
		Log.i("Lost", RSS_Name + RSS_Url);
		// 设置一个新的线程解析XML
		Thread t = new Thread(this);
		// Parsing runs off the main thread, so the UI is not blocked while the feed downloads.
		t.start();
	}

	/**
	 * This only builds the adapter and does not attach it, because it is called from the worker
	 * thread; the handler attaches it on the main thread. link and description go into each map,
	 * but only title and pubDate are bound to the row.
	 */
	private void showListView() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (RSSData rssData : rssDataList) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", rssData.getTitle());
			map.put("link", rssData.getLink());
			map.put("pubDate", rssData.getDate());
			map.put("description", rssData.getDescription());
			list.add(map);
		}
		adapter = new SimpleAdapter(this, list, R.layout.rss_list_row,
				new String[] { "title", "pubDate" }, new int[] {
						R.id.rss_list_name, R.id.rss_list_url });
	}

	@Override
	public void run() {
		Log.i("Lost", "I AM HERE!");
		// 开始解析
		XmlPullParserUtil xmlPullParserUtil = new XmlPullParserUtil();
		try {
			rssDataList = xmlPullParserUtil.parseXml(RSS_Url);
			Log.i("Lost", String.valueOf(rssDataList.size()));
			// An empty result posts message code 2, so the user sees the no-news toast instead of
			// a blank list.
			if (rssDataList.size() > 0) {

				Log.i("Lost", "do not it");
				showListView();
			} else {
				Log.i("Lost", "do it");
				Message msg = handler.obtainMessage();
				msg.arg1 = 2;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any exception during the download or the parse posts the same code 2 toast as an
			// empty feed does.
			Message msg = handler.obtainMessage();
			msg.arg1 = 2;
			handler.sendMessage(msg);
			e.printStackTrace();

		}
		Message msg = handler.obtainMessage();
		msg.arg1 = 1;
		handler.sendMessage(msg);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, ActivityDescription.class);
		// position indexes rssDataList directly, because the adapter rows were built from that
		// list in the same order.
		intent.putExtra("title", rssDataList.get(position).getTitle());
		intent.putExtra("description", rssDataList.get(position)
				.getDescription());
		startActivity(intent);
	}

	// 创建菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, RSS_BACK, 0, R.string.rss_list_menu_back).setIcon(
				android.R.drawable.ic_menu_revert);
		menu.add(0, RSS_EXIT, 0, R.string.rss_list_menu_exit).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		Intent intent;
		switch (item.getItemId()) {
		case RSS_BACK:
			// A plain intent starts ActivityMain, and this screen stays on the back stack beneath
			// it.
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

		return super.onMenuItemSelected(featureId, item);
	}

}
