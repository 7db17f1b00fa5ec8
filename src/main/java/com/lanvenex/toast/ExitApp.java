/*
 * Builds and shows a confirmation dialog on the given context. Only the positive button acts: it
 * calls MyApplication's exit, which finishes every registered screen and empties its list.
 */
package com.lanvenex.toast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanvenex.activity.R;
import com.lanvenex.exit.MyApplication;

/**
 * The Exit menu item of every screen: asks first, then finishes every screen MyApplication holds.
 */
public class ExitApp {
	Context context;

	public ExitApp(Context context) {
		this.context = context;
	}

	public void OutApp() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.rss_out_app_title);
		dialog.setMessage(R.string.rss_out_app_content);
		dialog.setPositiveButton(R.string.app_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyApplication.getInstance().exit();
					}
				});
		// With a null listener this button does nothing but close the dialog, so the app keeps
		// running.
		dialog.setNegativeButton(R.string.app_exit, null);
		dialog.show();
	}
}
