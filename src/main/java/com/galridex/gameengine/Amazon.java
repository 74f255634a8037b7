/*
 * Sets Amazon's app key and test mode on each init call, then on the UI thread lays a full-screen
 * horizontal layout over the activity content, puts an invisible banner in it and starts loading
 * both the banner and the interstitial. init must come before the other methods, which use the
 * activity it stores and the views its runnable builds; every method does its view work through
 * runOnUiThread.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;

/**
 * Amazon's banner at the bottom of the screen, hidden until showBanner, and its interstitial, which
 * showDialog shows once loaded; an interstitial that is not loaded yet is requested again.
 */
public class Amazon {

	/**
	 * Static, so it is shared by all instances; the last init call sets it.
	 */
	private static Activity myActivity;
	AdLayout myBannerView;
	InterstitialAd myInterstitialAd;
	public static LinearLayout myLayout;

	public void init(final String appKey, final Activity act, final boolean isTestEnv) {
		myActivity = act;
		AdRegistration.setAppKey(appKey);
		AdRegistration.enableTesting(isTestEnv);
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The layout fills the whole content area, so bottom and center-horizontal gravity
				// puts the banner at the bottom middle of the screen.
				myLayout = new LinearLayout(myActivity.getApplicationContext());
				myLayout.setOrientation(LinearLayout.HORIZONTAL);
				myLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				myActivity.addContentView(myLayout,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));

				myBannerView = new AdLayout(myActivity);
				myBannerView.setVisibility(View.INVISIBLE);
				myLayout.addView(myBannerView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				myBannerView.loadAd();

				myInterstitialAd = new InterstitialAd(myActivity);
				myInterstitialAd.loadAd();
			}
		});
	}

	public void showBanner() {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				myBannerView.setVisibility(View.VISIBLE);
				myBannerView.requestLayout();
			}
		});
	}

	public void hideBanner() {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				myBannerView.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void showDialog() {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// showAd returning false means no ad is ready yet; the new load request lets a
				// later showDialog call show it.
				if (!myInterstitialAd.showAd()) {
					myInterstitialAd.loadAd();
				}
			}
		});
	}
}
