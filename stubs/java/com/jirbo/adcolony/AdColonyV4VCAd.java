/* Stand-in for the AdColony SDK: a video request that is recorded, not played. */
package com.jirbo.adcolony;

public class AdColonyV4VCAd {
	public static AdColonyV4VCAd lastShown;

	public final String zone;
	public AdColonyAdListener listener;

	public AdColonyV4VCAd(String zone) {
		this.zone = zone;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		lastShown = this;
	}
}
