/*
 * Holds one lazily created instance with a list of screens. Each screen adds itself, and exit
 * finishes every listed screen and then empties the list.
 */
package com.lanvenex.exit;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every screen that registers in onCreate, so that exit can finish them all.
 */
public class MyApplication {
	private static MyApplication instance;
	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * synchronized, so two threads calling at once cannot each create an instance.
	 */
	public static synchronized MyApplication getInstance() {
		if (instance == null)
			instance = new MyApplication();
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// 关闭所有的Activity
	public void exit() {
		for (Activity activity : activityList)
			activity.finish();
		// Clearing the list means a second exit finds nothing left to finish.
		activityList.clear();
	}
}
