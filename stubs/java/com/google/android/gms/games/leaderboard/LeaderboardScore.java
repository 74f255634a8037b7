/* Stand-in for a Play Games leaderboard score: the player's rank. */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	private final long rank;

	public LeaderboardScore(long rank) {
		this.rank = rank;
	}

	public String getDisplayRank() {
		return Long.toString(rank);
	}

	public long getRank() {
		return rank;
	}
}
