/* Stand-in for the i-mobile SDK: keeps the spot, its listener and the native ad request, delivers no ad. */
package jp.co.imobile.sdkads.android;

import android.app.Activity;

public class ImobileSdkAd {
	// The last spot registered and what it was handed.
	public static String publisherId;
	public static String mediaId;
	public static String spotId;
	public static ImobileSdkAdListener spotListener;
	public static String startedSpotId;
	// The last native ad request; a run or test answers it through nativeListener.
	public static String nativeSpotId;
	public static ImobileSdkAdListener nativeListener;

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		ImobileSdkAd.publisherId = publisherId;
		ImobileSdkAd.mediaId = mediaId;
		ImobileSdkAd.spotId = spotId;
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		spotListener = listener;
	}

	public static void start(String spotId) {
		startedSpotId = spotId;
	}

	public static void getNativeAdData(Activity activity, String spotId, ImobileSdkAdListener listener) {
		nativeSpotId = spotId;
		nativeListener = listener;
	}
}
