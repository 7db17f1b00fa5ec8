// Stand-in for the ad service's SDK, which is not rebuilt: init only lets the app's code run.
package net.youmi.android;

public class AdManager {
	/**
	 * All four arguments are ignored.
	 */
	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode) {
	}
}
