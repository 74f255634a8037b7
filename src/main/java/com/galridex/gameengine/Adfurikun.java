/*
 * Places banner ad views over the current activity at positions given in a 640×960 design space,
 * and toggles them by a 1-based slot number. addAdfurikun must run first, because it sets the
 * shared static myActivity that showAdfurikun and hideAdfurikun post to. Each view is created
 * hidden on the UI thread and stored in the static four-slot array in the order of creation.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Adfurikun {

	static public boolean showAdfurikunFlag=false;
	static public Activity myActivity;

	/**
	 * Slots fill in creation order, and the view at index i is addressed as number i+1 by
	 * showAdfurikun and hideAdfurikun.
	 */
	static public AdfurikunLayout[] myAdfurikunViewArray = new AdfurikunLayout[4];
	static public int myViewCount = 0;
	public static boolean sdkInitialized=false;

	/**
	 * アドフリカンを追加します。
	 */
	public void addAdfurikun(final String AdfurikunID,Activity mactivity,final int posx,final int posy,final int width,final int height) {

		DisplayMetrics m_displaymetrics = new DisplayMetrics();
		mactivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
		// These are design-space scale factors: on a 1080×1920 screen scaleX is 1.6875 and scaleY
		// is 2.0.
		final float scaleX = m_displaymetrics.widthPixels / 640.0f;
		final float scaleY = m_displaymetrics.heightPixels / 960.0f;
		final float screenHeight=m_displaymetrics.heightPixels;


		Log.v("adfurikun","width="+m_displaymetrics.widthPixels);
		Log.v("adfurikun","height="+m_displaymetrics.heightPixels);
		Log.v("adfurikun","scaleX="+scaleX);
		Log.v("adfurikun","scaleY="+scaleY);
		Log.v("adfurikun","density="+m_displaymetrics.density);

		myActivity=mactivity;

		mactivity.runOnUiThread(new Runnable() {
			public void run() {
				LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				float sx;
				// When CommonFunction.isTablet() reports true, the vertical factor scales both
				// size and position.
				if (CommonFunction.isTablet() ) {
					sx=scaleY;
				} else {
					sx=scaleX;
				}
				LinearLayout.LayoutParams adfurikunParams =new LinearLayout.LayoutParams((int)(width*sx), (int)(height*sx));
				// Centers the view on (posx, posy), with posy counted up from the bottom edge.
				// With sx 1.6875, posx 320 and width 100, the left margin is 540 − 84.4, truncated
				// to 455.
				adfurikunParams.setMargins((int)(posx*sx-width*sx/2f),(int)(screenHeight-posy*sx-height*sx/2f), 0, 0);

				AdfurikunLayout adfurikunView;
				adfurikunView = new AdfurikunLayout (myActivity);
				adfurikunView.setAdfurikunAppKey(AdfurikunID);
				adfurikunView.startRotateAd();

				LinearLayout root = new LinearLayout(myActivity);
				root.addView(adfurikunView,adfurikunParams);

				myActivity.addContentView(root, adParams);
				adfurikunView.onResume();
				adfurikunView.setVisibility(View.INVISIBLE);

				// Only the first four views get a slot; any later view is still added to the
				// screen, hidden, but cannot be reached by number.
				if (myViewCount < 4 ) {
					myAdfurikunViewArray[myViewCount++] = adfurikunView;
				}
			}
		});		
	}

	public void showAdfurikun(final int num) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (num<=4 && myAdfurikunViewArray[num-1] !=null) {
					myAdfurikunViewArray[num-1].setVisibility(View.VISIBLE);
					myAdfurikunViewArray[num-1].requestLayout();
				}
			}
		});
	}

	public void hideAdfurikun(final int num) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (num<=4 && myAdfurikunViewArray[num-1] !=null) {
					myAdfurikunViewArray[num-1].setVisibility(View.INVISIBLE);
				}
			}
		});
	}
}
