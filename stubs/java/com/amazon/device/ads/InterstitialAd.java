/* Stand-in for the Amazon Mobile Ads SDK's interstitial: counts requests; shows a plain placeholder only when a run or test sets adReady. */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {
	public static int loadRequests;
	// Set by a run or test that plays the network answering a request with an ad.
	public static boolean adReady;

	private final Activity mActivity;

	public InterstitialAd(Activity activity) {
		mActivity = activity;
	}

	public boolean loadAd() {
		loadRequests++;
		return true;
	}

	public boolean showAd() {
		if (!adReady) {
			return false;
		}
		adReady = false;
		View ad = new View(mActivity);
		ad.setBackgroundColor(Color.rgb(35, 47, 62));
		Dialog dialog = new Dialog(mActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.show();
		return true;
	}
}
