/* Stand-in for the AdStir SDK's icon ad view: keeps what it is handed, shows a placeholder row, fetches no icons. */
package com.ad_stir.icon;

import android.app.Activity;

import com.ad_stir.ad.AdListener;
import com.ad_stir.ad.BaseAdView;

public class IconView extends BaseAdView {
	// What the last icon view was handed; a run or test plays the network through listener.
	public static String media;
	public static int spot;
	public static int iconCount;
	public static int interval;
	public static boolean center;
	public static AdListener listener;

	public IconView(Activity activity, String media, int spot, int iconCount) {
		super(activity, 75 * iconCount, 75);
		IconView.media = media;
		IconView.spot = spot;
		IconView.iconCount = iconCount;
	}

	public void setInterval(int seconds) {
		interval = seconds;
	}

	public void setCenter(boolean value) {
		center = value;
	}

	public void setListener(AdListener value) {
		listener = value;
	}
}
