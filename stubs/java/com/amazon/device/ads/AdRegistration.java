/* Stand-in for the Amazon Mobile Ads SDK's registration: keeps the app key and the test flag. */
package com.amazon.device.ads;

public class AdRegistration {
	public static String appKey;
	public static boolean testing;

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static void enableTesting(boolean enable) {
		testing = enable;
	}
}
