/* Stand-in for the AdColony SDK: told of a reward only by a run or test. */
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
