/*
 * Shared base for Adlantis ad plug-ins: it keeps the context given at construction and the
 * publisher ID read from the developer info, reports fixed plug-in and SDK version strings, and
 * only logs the points calls. LogD writes only in debug mode, while LogE always logs and also
 * prints the stack trace.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * Base of the Adlantis plug-ins: keeps the context and the publisher ID, and answers the
 * InterfaceAds calls that Adlantis does not support.
 */
public abstract class AdsAdlantisPlugin implements InterfaceAds {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final String LOG_TAG = "AdsAdlantis";

	// ===========================================================
	// Fields
	// ===========================================================

	protected static boolean bDebug = false;

	protected Context mContext = null;
	/**
	 * Starts empty; configDeveloperInfo replaces it, with null when the AdlantisPublisherID key is
	 * absent, since Hashtable.get returns null for a missing key.
	 */
	protected String mPublishID = "";

	// ===========================================================
	// Constructors
	// ===========================================================

	public AdsAdlantisPlugin(Context context) {
		mContext = context;
	}

	// ===========================================================
	// Methods for/from Super Classes/Interfaces
	// ===========================================================

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
		// A null devInfo throws NullPointerException at the get, which the catch logs through
		// LogE, leaving mPublishID unchanged.
		try
		{
			mPublishID = (String) devInfo.get("AdlantisPublisherID");
			LogD("init AppInfo : " + mPublishID);
		} catch (Exception e)
		{
			LogE("init AppInfo, The format of appInfo is wrong", e);
		}
	}

	@Override
	public String getPluginVersion() {
		return "1.0.0";
	}

	@Override
	public String getSDKVersion() {
		return "1.0.0";
	}

	@Override
	public void queryPoints() {
		LogD("Adlantis not support query points!");
	}

	@Override
	public void spendPoints(int points) {
		LogD("Adlantis not support spend points!");
	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected static void LogD(String msg) {
		// bDebug is static, so one setDebugMode call switches debug logging for every instance.
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

}
