/* Stand-in for the Adlantis SDK's icon ad listener: called only by a run or test playing the network. */
package jp.adlantis.android;

public interface IconAdListener {
	void onFailedToReceiveAd(AdRequestNotifier notifier);
	void onTouchAd(AdRequestNotifier notifier);
	void onReceiveAd(AdRequestNotifier notifier);
	void onReceiveAd(AdRequestNotifier notifier, int iconCount);
}
