/* Stand-in for the AppFlood SDK: keeps what it is handed and counts show requests, shows no ad. */
package com.appflood;

import android.app.Activity;

public class AppFlood {
	public static Activity activity;
	public static String appKey;
	public static String secretKey;
	public static int adType;
	public static int fullScreenShows;

	public static void initialize(Activity activity, String appKey, String secretKey, int adType) {
		AppFlood.activity = activity;
		AppFlood.appKey = appKey;
		AppFlood.secretKey = secretKey;
		AppFlood.adType = adType;
	}

	public static void showFullScreen(Activity activity) {
		AppFlood.activity = activity;
		fullScreenShows++;
	}
}
