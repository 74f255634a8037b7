/* Stand-in for the Play Games entry point: its leaderboards and achievements. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	// Nothing to sign out of here; the caller disconnects its own client.
	public static void signOut(GoogleApiClient client) {
	}
}
