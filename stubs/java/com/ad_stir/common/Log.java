/* Stand-in for the AdStir SDK's log helper: writes through android.util.Log. */
package com.ad_stir.common;

public class Log {
	public static void d(String msg) {
		android.util.Log.d("AdStir", msg);
	}
}
