/* Stand-in for the AdStir SDK's banner view: keeps what it is handed, shows a placeholder of the size asked, loads no ad. */
package com.ad_stir.webview;

import android.app.Activity;

import com.ad_stir.ad.BaseAdView;

public class AdstirMraidView extends BaseAdView {
	public enum AdSize { Size300x250, Size320x50 }

	// What the last banner was handed.
	public static String media;
	public static int spot;
	public static AdSize size;
	public static long interval;

	public AdstirMraidView(Activity activity, String media, int spot, AdSize size, long interval) {
		super(activity, size == AdSize.Size300x250 ? 300 : 320, size == AdSize.Size300x250 ? 250 : 50);
		AdstirMraidView.media = media;
		AdstirMraidView.spot = spot;
		AdstirMraidView.size = size;
		AdstirMraidView.interval = interval;
	}
}
