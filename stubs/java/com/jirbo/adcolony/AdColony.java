/* Stand-in for the AdColony SDK: keeps what it is handed, plays no ad. */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	public static Activity activity;
	public static String clientOptions;
	public static String appId;
	public static String[] zoneIds;
	public static boolean paused;
	public static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
	public static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

	/**
	 * AdColony starts its SDK here, but this stub only records the arguments, so nothing in it
	 * ever calls the listeners added below.
	 */
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		AdColony.activity = activity;
		AdColony.clientOptions = clientOptions;
		AdColony.appId = appId;
		AdColony.zoneIds = zoneIds;
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void resume(Activity activity) {
		AdColony.activity = activity;
		paused = false;
	}

	public static void pause() {
		paused = true;
	}
}
