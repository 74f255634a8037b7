/*
 * Lays a full-screen horizontal layout over the activity content on the UI thread and puts a
 * hidden SmartMad banner, built from the app and ad-space IDs, in it; showAds then shows or hides
 * that banner. Each init call adds a new layout over the earlier ones and replaces both myLayout
 * and the banner field.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.smartmad.ads.android.SMAdBannerView;

/**
 * The SmartMad banner, at the bottom or the top of the screen; it starts hidden until showAds.
 */
public class Smart_Mad {

	private static Activity myActivity;
	SMAdBannerView myBannerView;
	public static LinearLayout myLayout;

	public void initSmartMad(final String appId, final String adSpaceId, final Activity act, final boolean bottom) {
		myActivity = act;
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				myLayout = new LinearLayout(myActivity.getApplicationContext());
				myLayout.setOrientation(LinearLayout.HORIZONTAL);
				// The layout spans the screen, so this gravity alone decides whether the banner
				// sits at the bottom or the top edge.
				if (bottom) {
					myLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				}
				else {
					myLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				}
				myActivity.addContentView(myLayout,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));

				myBannerView = new SMAdBannerView(myActivity, appId, adSpaceId);
				myBannerView.setVisibility(View.INVISIBLE);
				myLayout.addView(myBannerView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		});
	}

	public void showAds(final boolean flag) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Guards a showAds call that runs before init's runnable has built the banner;
				// then nothing happens.
				if (myBannerView != null) {
					if (flag) {
						myBannerView.setVisibility(View.VISIBLE);
						myBannerView.requestLayout();
					}
					else {
						myBannerView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}
}
