/*
 * Shows a single Adstir banner, handed to AdsWrapper.addAdView at the requested position.
 * configDeveloperInfo stores the media ID and frame number. showAds reads a size enum from
 * adsInfo, and each show first removes any previous banner on the main thread before building a
 * new one. Size enum 2 scales the 320x50 banner to a height proportional to screen height, while
 * other values use wrap-content. hideAds detaches the banner from the window manager, and the
 * point methods only log.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ad_stir.webview.AdstirMraidView;

import java.util.Hashtable;

public class AdsAdstir implements InterfaceAds {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final String LOG_TAG = "AdsAdstir";
	/**
	 * Only the tablet value is compared; any other enum gets the unscaled banner.
	 */
	private static final int ADSTIR_SIZE_BANNER_PHONE  = 1;
	private static final int ADSTIR_SIZE_BANNER_TABLET = 2;

	// ===========================================================
	// Fields
	// ===========================================================

	private static Activity mContext = null;
	/**
	 * The flag is static, so setDebugMode affects every instance.
	 */
	private static boolean bDebug = false;

	private AdstirMraidView adView = null;
	private LinearLayout parentLayout = null;

	private String mAppID;
	private String mAppNo;
	
	private WindowManager mWm = null;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AdsAdstir(Context context) {
		mAppID = "";
		mAppNo = "";
		
		// The context must be an Activity, or the cast throws ClassCastException.
		mContext = (Activity) context;
	}

	// ===========================================================
	// Methods for/from Super Classes/Interfaces
	// ===========================================================

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
		try 
		{
			// A missing key leaves the field null; showAds then logs the failed parseInt of mAppNo
			// and shows no banner.
			mAppID = devInfo.get("AdstirMediaID");
			mAppNo = devInfo.get("AdstirFrameNo");
		} catch (Exception e) 
		{
			LogE("init AppInfo, The format of appInfo is wrong", e);
		}
	}

	@Override
	public void showAds(Hashtable<String, String> adsInfo, int pos) {
		
		try {
			
			String strSize = adsInfo.get("AdstirSizeEnum");
			// A missing or non-numeric AdstirSizeEnum throws NumberFormatException, which is
			// caught and logged, and no banner is shown.
			int sizeEnum = Integer.parseInt(strSize);
			
			showBannerAd(sizeEnum, pos);
		}
		catch (Exception e) {
			LogE("Error when show Ads ( " + adsInfo.toString() + " )", e);
		}
	}

	@Override
	public void hideAds(Hashtable<String, String> adsInfo) {
		try {
			
			hideBannerAd();
		}
		catch (Exception e) {
			LogE("Error when hide Ads ( " + adsInfo.toString() + " )", e);
		}
	}

	private void showBannerAd(final int sizeEnum, final int pos) {
		
		// Parsed on the calling thread. The initial empty mAppNo, or a missing frame number,
		// throws here, and showAds catches it.
		final int frameNo = Integer.parseInt(mAppNo);
		
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				
				// Removing the previous banner first keeps at most one banner attached.
				if (adView != null)
				{
					if (mWm != null)
					{
						mWm.removeView(parentLayout);
					}
					parentLayout.removeAllViews();
					parentLayout = null;
					adView.removeAllViews();
					adView = null;
				}
				
				adView = new AdstirMraidView(mContext, mAppID, frameNo,AdstirMraidView.AdSize.Size320x50, 30L);
				parentLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				if (sizeEnum == ADSTIR_SIZE_BANNER_TABLET)
				{
					float dpi = mContext.getResources().getDisplayMetrics().density;
					float screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
					float bannerHeight =  50 * dpi;
					float bannerWidth = 320 * dpi;
					// The target banner height: 100 px per 960 px of screen height, e.g. 200 px on
					// a 1920 px tall screen.
					float targetHeight = 100 * screenHeight/960;

			        // Worked example: at density 2 and 1920 px height, the banner is 640x100 and
			        // the target height is 200, giving a scale of 2, a width of 1280, a centerFit
			        // of 320, an x of 640 and a y of 100.
			        float scale = targetHeight/bannerHeight;
					params.width    = (int)(bannerWidth * scale);
					params.height   = (int)(targetHeight);
					adView.setScaleX(scale);
					adView.setScaleY(scale);

					float centerFit = (params.width - bannerWidth)/2.0f;
					adView.setX(centerFit*scale);
					adView.setY(targetHeight/2.0f);
				}

				parentLayout.addView(adView, params);
				
				// The WindowManager is fetched once and reused, and hideBannerAd removes the
				// banner through it.
				if (mWm == null)
				{
					mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
				}
				
				AdsWrapper.addAdView(mWm, parentLayout, pos);
			}
		});
	}

	private void hideBannerAd() {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				
				// Does nothing when no banner exists, so repeated hides are harmless.
				if (adView != null)
				{
					if (mWm != null)
					{
						mWm.removeView(parentLayout);
					}
					parentLayout.removeAllViews();
					parentLayout = null;
					adView.removeAllViews();
					adView = null;
				}
			}
		});
	}
	
	@Override
	public String getPluginVersion() {
		return "1.0.0";
	}

	@Override
	public String getSDKVersion() {
		return "2.0.0";
	}

	@Override
	public void queryPoints() {
		LogD("Adstir not support query points!");
	}

	@Override
	public void spendPoints(int points) {
		LogD("Adstir not support query points!");
	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected static void LogD(String msg) {
		// Debug messages appear only after setDebugMode(true); LogE always logs.
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

}
