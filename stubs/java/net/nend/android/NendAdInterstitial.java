/* Stand-in for the nend SDK: keeps key and spot per app; a show succeeds only after a load, as a placeholder. */
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class NendAdInterstitial {
	// Keyed by the app's package name.
	public static final Map<String, String> apiKeys = new HashMap<String, String>();
	public static final Map<String, Integer> spotIds = new HashMap<String, Integer>();
	public static AlertDialog dialog;

	public enum NendAdInterstitialShowResult { AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE }

	public enum NendAdInterstitialStatusCode { SUCCESS, FAILED }

	public static void loadAd(Context context, String apiKey, int spotId) {
		apiKeys.put(context.getPackageName(), apiKey);
		spotIds.put(context.getPackageName(), spotId);
	}

	public static NendAdInterstitialShowResult showAd(Activity activity) {
		if (!apiKeys.containsKey(activity.getPackageName())) {
			return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
		}
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.rgb(76, 175, 80));
		placeholder.setMinimumHeight(300);
		dialog = new AlertDialog.Builder(activity).setView(placeholder).show();
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
