/*
 * Shows one feed item full screen. onCreate reads the "title" and "description" extras from the
 * starting intent. The title goes into one text view as plain text, and the description is
 * rendered from HTML into the other. The options menu offers a way back to ActivityMain or a full
 * exit, and the activity is added to the application-wide list that MyApplication keeps.
 */
package com.lanvenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.lanvenex.exit.MyApplication;
import com.lanvenex.toast.ExitApp;

import net.youmi.android.AdManager;

public class ActivityDescription extends Activity {
	TextView title_TV, description_TV;
	private final int RSS_BACK = Menu.FIRST + 1;
	private final int RSS_EXIT = Menu.FIRST + 2;
	static {
		// A static initializer runs once, when the class is first loaded, before any instance of
		// this activity is created.
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar has to be removed before setContentView, because Android rejects window
		// feature requests made after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.rss_description);
		title_TV = (TextView) findViewById(R.id.rss_description_title);
		description_TV = (TextView) findViewById(R.id.description_tv);
		Intent intent = getIntent();
		title_TV.setText(intent.getStringExtra("title"));
		// Html.fromHtml turns the markup in the feed description into styled text, so tags are
		// rendered instead of shown literally.
		description_TV.setText(Html.fromHtml(intent.getStringExtra("description")));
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
			intent = new Intent(this, ActivityMain.class);
			// A plain intent starts ActivityMain, and this activity stays on the back stack
			// beneath it.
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
