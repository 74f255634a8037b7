/* Stand-in for the PlayHaven SDK: keeps what it is handed, serves no content. */
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {
	public static Context context;
	public static String token;
	public static String secret;

	public static void configure(Context context, String token, String secret) throws PlayHavenException {
		PlayHaven.context = context;
		PlayHaven.token = token;
		PlayHaven.secret = secret;
	}
}
