/* Stand-in for the AMoAd SDK: a video callback, called only by a run or test. */
package com.amoad.amoadsdk.video;

public interface APVideoLPEventListener {
	void onClose();
	void onFailure(String errMsg);
}
