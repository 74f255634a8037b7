/* Stand-in for the AMoAd SDK: a video callback, called only by a run or test. */
package com.amoad.amoadsdk.video;

public interface APVideoLoadTriggerListener {
	void onLoadTrigger(APVideoTrigger trigger);
	void onFailedToLoadTrigger(String triggerId, String reason);
}
