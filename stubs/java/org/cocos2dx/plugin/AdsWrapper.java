/* Stand-in for cocos2d-x's plug-in AdsWrapper: where the C++ side would be told an ad's result, and the banner window placement. */
package org.cocos2dx.plugin;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class AdsWrapper {
	public static final int POS_CENTER = 0;
	public static final int POS_TOP = 1;
	public static final int POS_TOP_LEFT = 2;
	public static final int POS_TOP_RIGHT = 3;
	public static final int POS_BOTTOM = 4;
	public static final int POS_BOTTOM_LEFT = 5;
	public static final int POS_BOTTOM_RIGHT = 6;
	// The window gravity of each position above.
	private static final int[] GRAVITIES = { Gravity.CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
			Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT };

	// The last result handed to the engine.
	public static InterfaceAds lastAdapter;
	public static int lastCode = -1;
	public static String lastMsg;

	public static void onAdsResult(InterfaceAds adapter, int code, String msg) {
		// Only records and logs; the cocos2d-x class passes the result to native code on the GL
		// thread.
		lastAdapter = adapter;
		lastCode = code;
		lastMsg = msg;
		Log.d("AdsWrapper", "onAdsResult " + code + " " + msg);
	}

	public static void addAdView(WindowManager mWm, View adView, int pos) {
		WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mLayoutParams.gravity = pos > POS_CENTER && pos < GRAVITIES.length ? GRAVITIES[pos] : Gravity.CENTER;
		mWm.addView(adView, mLayoutParams);
	}
}
