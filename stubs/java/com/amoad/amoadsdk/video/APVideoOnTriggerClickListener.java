/* Stand-in for the AMoAd SDK: a video callback, called only by a run or test. */
package com.amoad.amoadsdk.video;

public interface APVideoOnTriggerClickListener {
	void onCompletedRewardJudge(APVideoReward reward);
	void onFailedToViewdAd(String errMsg);
}
