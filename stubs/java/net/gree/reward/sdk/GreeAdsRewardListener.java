/* Stand-in for the GREE Ads Reward SDK's interstitial listener: called only by a run or test playing the network. */
package net.gree.reward.sdk;

public interface GreeAdsRewardListener {
	void onGreeAdsRewardInterstitialStartLoading();
	void onGreeAdsRewardInterstitialLoadFailed();
	void onGreeAdsRewardInterstitialViewWillAppear();
	void onGreeAdsRewardInterstitialViewDidAppear();
	void onGreeAdsRewardInterstitialViewWillClose();
	void onGreeAdsRewardInterstitialViewDidClose();
}
