/* Stand-in for the GREE Ads Reward SDK: keeps what it is handed, shows no offerwall or interstitial, sends no action. */
package net.gree.reward.sdk;

import android.content.Context;

public class GreeAdsReward {
	public static String siteId;
	public static String siteKey;
	public static boolean sandbox;
	public static int offerwallMediaId;
	public static String offerwallIdentifier;
	// The last interstitial asked for; a run or test plays it through interstitialListener.
	public static int interstitialMediaId;
	public static String interstitialIdentifier;
	public static GreeAdsRewardListener interstitialListener;
	public static String actionCampaignId;
	public static String actionAdvertisement;
	public static String actionCallbackUrl;
	public static String actionIdentifier;

	public static void setAppInfo(String id, String key, boolean useSandbox) {
		siteId = id;
		siteKey = key;
		sandbox = useSandbox;
	}

	public static void showOfferwall(Context context, int mediaId, String identifier) {
		offerwallMediaId = mediaId;
		offerwallIdentifier = identifier;
	}

	public static void showInterstitial(Context context, int mediaId, String identifier, GreeAdsRewardListener listener) {
		interstitialMediaId = mediaId;
		interstitialIdentifier = identifier;
		interstitialListener = listener;
	}

	public static void sendAction(Context context, String campaignId, String advertisement, String callbackUrl, String identifier) {
		actionCampaignId = campaignId;
		actionAdvertisement = advertisement;
		actionCallbackUrl = callbackUrl;
		actionIdentifier = identifier;
	}
}
