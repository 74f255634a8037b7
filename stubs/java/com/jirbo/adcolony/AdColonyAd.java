/* Stand-in for the AdColony SDK: an ad attempt's outcome, made only by a run or test. */
package com.jirbo.adcolony;

public class AdColonyAd {
	private final boolean shown;

	public AdColonyAd(boolean shown) {
		this.shown = shown;
	}

	public boolean shown() {
		return shown;
	}
}
