/* Replacement for the Appirater library: counts launches and from a threshold on asks to rate the app. */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Appirater {
	public static final String PREFS_NAME = "appirater";
	public static final String KEY_LAUNCHES = "launches";
	public static final String KEY_DONT_ASK = "dont_ask";
	public static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void appLaunched(final Context context, String appName, final String marketUrl) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_ASK, false)) {
			return;
		}
		int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
		prefs.edit().putInt(KEY_LAUNCHES, launches).commit();
		// Only the launch count decides, so the dialog first appears on the third launch; the
		// Appirater library also waits a set number of days from first use.
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		new AlertDialog.Builder(context)
			.setTitle("Rate " + appName)
			.setMessage("Do you enjoy " + appName + "? Please take a moment to rate it.")
			.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(KEY_DONT_ASK, true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
				}
			})
			// Later: count the launches again from zero.
			.setNeutralButton("Later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putInt(KEY_LAUNCHES, 0).commit();
				}
			})
			.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(KEY_DONT_ASK, true).commit();
				}
			})
			.show();
	}
}
