/* Stand-in for the Unity Ads SDK: its callbacks, called only by a run or test. */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onHide();
	void onShow();
	void onVideoCompleted(String itemKey, boolean skipped);
	void onVideoStarted();
	void onFetchCompleted();
	void onFetchFailed();
}
