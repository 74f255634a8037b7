/*
 * Connects GreeAdsReward's offerwall, interstitial and action-reporting calls to the plugin
 * interface. configDeveloperInfo passes the site ID, site key and sandbox flag to
 * GreeAdsReward.setAppInfo. showOfferwall, showInterstitial and sendAction read their parameters
 * from JSON and call the SDK with the stored static context. Interstitial lifecycle callbacks are
 * forwarded to AdsWrapper.onAdsResult with codes 0, 1, 2 and 6. The generic show, hide and point
 * methods are empty.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

import net.gree.reward.sdk.GreeAdsReward;
import net.gree.reward.sdk.GreeAdsRewardListener;

import org.json.JSONObject;

public class AdsGREEAdsReward implements InterfaceAds, GreeAdsRewardListener {
	protected static boolean bDebug = false;
	/**
	 * The context is static, so each new instance replaces it for all instances.
	 */
	protected static Context mContext = null;
	protected String mPublishID = "";
	protected String mSiteID = "";
	protected String mSiteKey = "";
	protected boolean mUseSandbox = false;

	public AdsGREEAdsReward(Context context) {
		mContext = context;
	}
	
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
		LogD("configDeveloperInfo");
		try {
			mSiteID = devInfo.get("siteID");
			LogD("init SiteID : " + mSiteID);
			mSiteKey = devInfo.get("siteKey");
			// The site key is masked in the log; only its presence is shown.
			LogD("init SiteKey : " + (mSiteKey == null ? "null" : "****"));
			String strUseSandbox = devInfo.get("useSandbox");
			// An absent useSandbox keeps the previous value, which starts as false.
			if(strUseSandbox != null)
				mUseSandbox = strUseSandbox.equalsIgnoreCase("yes");
			
			LogD("init useSandbox : " + mUseSandbox);
	        // Called even when siteID or siteKey is missing, in which case null values are passed
	        // through.
	        GreeAdsReward.setAppInfo(mSiteID, mSiteKey, mUseSandbox);
		} catch (Exception e) {
			LogE("initAppInfo, The format of appInfo is wrong", e);
		}
	}

	public void showAds(int type, int sizeEnum, int pos) {

	}
	
	public void showAds(Hashtable<String, String> adsInfo, int pos) {

	}
	
	public void hideAds(int type) {

	}

	public void hideAds(Hashtable<String, String> adsInfo) {

	}
	
	public void queryPoints() {

	}
	
	public void spendPoints(int points) {

	}

	public void setDebugMode(boolean debug) {
		LogD("setDebugMode");
		bDebug = debug;
	}

	public String getSDKVersion() {
		return "1.8.2";
	}

	public String getPluginVersion() {
		return "1.0.0";
	}

	public void showOfferwall(JSONObject mediaInfo) {
		LogD("showOfferwall");
		try {
			String strMediaID = mediaInfo.getString("mediaID");
			// mediaID must be present and numeric. getString throws on a missing key and parseInt
			// throws on bad text, and both are caught below.
			int mediaID = Integer.parseInt(strMediaID);
			LogD("media id : " + mediaID);
			String strIdentifier = mediaInfo.getString("identifier");
			LogD("identifier : " + strIdentifier);
			GreeAdsReward.showOfferwall(mContext, mediaID, strIdentifier);			
		}
		
		catch (Exception e) {
			LogE("showOfferwall, The format of mediaInfo is wrong", e);
		}
	}
	
	public void showInterstitial(JSONObject mediaInfo) {
		LogD("showInterstitial");
		try {
			String strMediaID = mediaInfo.getString("mediaID");
			int mediaID = Integer.parseInt(strMediaID);
			LogD("media id : " + mediaID);
			String strIdentifier = mediaInfo.getString("identifier");
			LogD("identifier : " + strIdentifier);
			// Passing this as the listener is what makes the interstitial callbacks below fire.
			GreeAdsReward.showInterstitial(mContext, mediaID, strIdentifier, this);
		}
		
		catch (Exception e) {
			LogE("showInterstitial, The format of mediaInfo is wrong", e);
		}
	}
	
	public void sendAction(JSONObject advertisementInfo) {
		LogD("sendAction");
		try {
			String strCampaignID = advertisementInfo.getString("campaignID");
			LogD("campaign id : " + strCampaignID);
			String strAdvertisement = advertisementInfo.getString("advertisement");
			LogD("advertisement : " + strAdvertisement);
			// callbackURL and identifier are optional and are passed as null when absent.
			String strCallback = null;
			if( advertisementInfo.has("callbackURL")) {
				strCallback = advertisementInfo.getString("callbackURL");
				LogD("callback : " + strCallback);
			}
			String strIdentifier = null;
			if( advertisementInfo.has("identifier")) {
				strIdentifier = advertisementInfo.getString("identifier");
				LogD("identifier : " + strIdentifier);
			}
			GreeAdsReward.sendAction(mContext, strCampaignID, strAdvertisement, strCallback, strIdentifier);			
		}
		
		catch (Exception e) {
			LogE("showInterstitial, The format of mediaInfo is wrong", e);
		}
	}

	protected void LogD(String msg) {
		if (bDebug) {
			Log.d(this.getClass().getName(), msg);
		}
	}
	
	/**
	 * Both overloads ignore their argument and return the display density.
	 */
	public float getScale(String param){
		return mContext.getResources().getDisplayMetrics().density;
	}
	
	public float getScale(JSONObject param){
		return mContext.getResources().getDisplayMetrics().density;
	}

	protected void LogE(String msg, Exception e) {
		Log.e(this.getClass().getName(), msg, e);
		e.printStackTrace();
	}

	@Override
	public void onGreeAdsRewardInterstitialLoadFailed() {
		// Maps each interstitial event to a result code: 6 for load failure, 0 for will appear, 1
		// for did appear and 2 for closed.
		AdsWrapper.onAdsResult(this, 6, "GreeAdsReward insterstitial load failed");
	}

	@Override
	public void onGreeAdsRewardInterstitialStartLoading() {
		
	}

	@Override
	public void onGreeAdsRewardInterstitialViewDidAppear() {
		AdsWrapper.onAdsResult(this, 1, "GreeAdsReward insterstitial shown");
	}

	@Override
	public void onGreeAdsRewardInterstitialViewDidClose() {
		AdsWrapper.onAdsResult(this, 2, "GreeAdsReward insterstitial dismissed");
	}

	@Override
	public void onGreeAdsRewardInterstitialViewWillAppear() {
		AdsWrapper.onAdsResult(this, 0, "GreeAdsReward insterstitial load successfully and will appear");
	}

	@Override
	public void onGreeAdsRewardInterstitialViewWillClose() {
		
	}

}
