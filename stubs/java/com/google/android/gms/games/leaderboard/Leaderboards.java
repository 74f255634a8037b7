/* Stand-in for the Play Games leaderboards: keeps submitted scores; score loads need a connected client and wait for a run or test. */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	// Last score submitted per leaderboard id, and the last score load (answered through its callback).
	public final Map<String, Long> submittedScores = new HashMap<String, Long>();
	public PendingResult<LoadPlayerScoreResult> scoreLoad;

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// Overwrites with the last score, lower or not, and ignores the client; Play Games keeps
		// the best one.
		submittedScores.put(leaderboardId, score);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
		scoreLoad = new PendingResult<LoadPlayerScoreResult>();
		return scoreLoad;
	}
}
