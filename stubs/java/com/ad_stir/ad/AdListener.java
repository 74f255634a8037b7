/* Stand-in for the AdStir SDK's ad listener: called only by a run or test playing the network. */
package com.ad_stir.ad;

public interface AdListener {
	void onReceived(BaseAdView view);
	void onFailed(BaseAdView view);
	void onError(BaseAdView view, AdErrorCode code);
}
