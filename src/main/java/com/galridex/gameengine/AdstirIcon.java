/*
 * Shows a row of icon ads in a full-screen horizontal layout pinned to the top or bottom of the
 * activity, scaled from a 640×960 design space. initAdstirIcon builds the layout once through
 * setupView, then creates and sizes the IconView on the UI thread. myInitflag blocks a second
 * build until removeAdstirAds clears the views and resets it. myActivity and myLayout are static
 * and shared by every instance, so initAdstirIcon must set myActivity before showAds or
 * removeAdstirAds run.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ad_stir.ad.AdErrorCode;
import com.ad_stir.ad.AdListener;
import com.ad_stir.ad.BaseAdView;
import com.ad_stir.icon.IconView;

@SuppressLint("NewApi")
public class AdstirIcon {

	IconView myAdstirView;
	private boolean myInitflag = false;
	private static Activity myActivity;
	public static  LinearLayout myLayout;
	private boolean mySetupView=false;

	/**
	 * True when the configuration's screen-size bits are LARGE or larger.
	 */
	private static boolean isTablet(){
		return (myActivity.getApplicationContext().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public void initAdstirIcon(final String adstirID , final String adstirNo, Activity act,final String gravity, final int iconCount, final int offsetX, final int offsetY) {

		myActivity=act;

		myActivity.runOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			public void run() {
				if (!myInitflag) {
					setupView(gravity);
					int myNum=0;
					try {
						// An unparsable string leaves myNum at 0.
						myNum = Integer.parseInt(adstirNo);
					} catch (NumberFormatException e) {
						System.out.println("Could not parse " + e);
					}

					DisplayMetrics dm = new DisplayMetrics();
					act.getWindowManager().getDefaultDisplay().getMetrics(dm);
					float screenHeight = dm.heightPixels;
					float screenWidth = dm.widthPixels;
					float density= myActivity.getApplicationContext().getResources().getDisplayMetrics().density;

					// 初期化.

					myAdstirView = new IconView(myActivity,
							adstirID, myNum, iconCount);
					myAdstirView.setVisibility(View.VISIBLE);
					myAdstirView.setInterval(30);
					myAdstirView.setCenter(true);

					myAdstirView.setListener(new AdListener() {

						@Override
						public void onReceived(BaseAdView adbase) {
							// 広告受信成功時に呼ばれる.
							myAdstirView.requestLayout();
						}

						@Override
						public void onFailed(BaseAdView adbase) {
							// 広告受信失敗時に呼ばれる.
						}

						@Override
						public void onError(BaseAdView adbase, AdErrorCode errorcode) {
							// 通信エラー時に呼ばれる.
						}
					});

					// Linear Layoutを設定.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Converts a 75 dp icon to pixels. With density 2 and iconCount 4, the row is
					// 150 px high and 600 px wide.
					float iconHeight = 75f*density;
					float iconWidth = 75f*density*iconCount;

					float scaleFactor=1.0f;

					float useScale;
					if (isTablet()) {
						useScale=screenHeight/960f;
					} else {
						useScale=screenWidth/640f;
					}
					Log.v("adstir","phone version:"+Build.VERSION.SDK_INT);
					// On tablets the row is rescaled so the icon is 150 design units high. With
					// density 2 and a screen height of 1920, that is 300 px, giving scaleFactor 2,
					// params of 1200×300 and a view shift of 600 and 150 px. The API check covers
					// setScaleX and setX, which need Honeycomb.
					if (isTablet() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
						float newIconHeight=150f*screenHeight/960f;
						scaleFactor=newIconHeight/iconHeight;
						params.width=(int)(iconWidth*scaleFactor);
						params.height=(int)(iconHeight*scaleFactor);

						myAdstirView.setScaleX (scaleFactor);
						myAdstirView.setScaleY (scaleFactor);
						myAdstirView.setX ((params.width-iconWidth)/2f*scaleFactor);
						myAdstirView.setY ((params.height-iconHeight)/2f*scaleFactor);
					}
					// The margin puts the icon's center offsetY design units from the chosen edge;
					// any gravity other than "top" counts from the bottom. For example, on a phone
					// 1080 px wide with density 3, offsetY 100 gives 168.75 − 112.5, truncated to
					// 56.
					if (gravity.compareTo("top")==0) {
						params.topMargin=(int)(offsetY*useScale-iconHeight*scaleFactor/2f);
					} else {
						params.bottomMargin=(int)(offsetY*useScale-iconHeight*scaleFactor/2f);
					}

					myLayout.addView(myAdstirView, params);


					myInitflag=true;
				}
			}
		});

	}

	private void setupView(String gravity) {
		if (!mySetupView ) {
			// Set before the layout is built, so later inits reuse it; removeAdstirAds never
			// resets it.
			mySetupView = true;
			myLayout=new LinearLayout(myActivity.getApplicationContext());
			myLayout.setOrientation(LinearLayout.HORIZONTAL);

			if (gravity.compareTo("top")==0) {
				myLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
			} else {
				myLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
			}

			myActivity.addContentView(myLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void removeAdstirAds() {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (myAdstirView !=null) {
					myAdstirView.removeAllViews();
					myLayout.removeAllViews();
					// Clearing the flag lets the next initAdstirIcon create a fresh IconView in
					// the existing layout.
					myInitflag=false;
				}
			}
		});
	}

	public void showAds(final boolean flag) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (myAdstirView !=null) {
					if (flag) {
						myAdstirView.setVisibility(View.VISIBLE);
						myAdstirView.requestLayout();
					} else {
						myAdstirView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}
}
