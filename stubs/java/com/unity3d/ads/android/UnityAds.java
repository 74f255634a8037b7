/* Stand-in for the Unity Ads SDK: keeps what it is handed, plays no video. */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	public static Activity activity;
	public static String gameId;
	public static IUnityAdsListener listener;
	public static String zone;
	// A run or test sets this to say a video is ready.
	public static boolean canShow;
	public static int shows;

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.gameId = gameId;
		UnityAds.listener = listener;
	}

	public static void setZone(String zone) {
		UnityAds.zone = zone;
	}

	public static boolean canShow() {
		return canShow;
	}

	public static void show() {
		shows++;
	}
}
