/* Stand-in for the GameFeat SDK: keeps the site id and counts show requests, shows no offer wall. */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;

public class GameFeatAppController {
	public static Context context;
	public static String siteId;
	public static int shows;

	public static void show(Context context, String siteId) {
		GameFeatAppController.context = context;
		GameFeatAppController.siteId = siteId;
		shows++;
	}
}
