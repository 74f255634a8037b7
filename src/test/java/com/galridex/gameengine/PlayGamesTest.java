/*
 * Checks the Google Play Games calls in CommonFunction against the static records held by
 * Games.Leaderboards and Games.Achievements. A signed-in player's scores, unlocks and steps land
 * in those records, and the leaderboard and achievement screens start as activities. A signed-out
 * or offline player gets an alert whose text comes from string resources instead. Sign-out and
 * sign-in finish through work posted to the main looper, so the tests idle before reading the
 * signed-in state.
 */
package com.galridex.gameengine;

import static com.galridex.gameengine.CommonFunction.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.galridex.pakupakuland.GameTestCase;
import com.galridex.pakupakuland.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayGamesTest extends GameTestCase {

	/**
	 * JUnit runs the superclass launch step first, so the activity exists when Play services are
	 * set up here. The records are static and would otherwise carry over from one test to the
	 * next.
	 */
	@Before
	public void signIn() {
		Games.Leaderboards.submittedScores.clear();
		Games.Achievements.unlocked.clear();
		Games.Achievements.steps.clear();
		initPlayServices();
	}

	/**
	 * Message of the most recent alert dialog, used to tell which not-available or no-connection
	 * text was shown.
	 */
	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void signedInPlayerPostsScoresAndAchievementsAndSeesRank() {
		assertTrue(hasSignedInGooglePlayServices());
		addRanking(1200, "board");
		assertEquals(Long.valueOf(1200), Games.Leaderboards.submittedScores.get("board"));
		showLeaderboard("board");
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextStartedActivity().getAction());
		refreshRank("board");
		// refreshRank only starts a load; the rank changes when the captured callback gets a
		// result, here an OK status with rank 7, which getRank then returns.
		Games.Leaderboards.scoreLoad.callback.onResult(new Leaderboards.LoadPlayerScoreResult() {
			public Status getStatus() { return new Status(GamesStatusCodes.STATUS_OK); }
			public LeaderboardScore getScore() { return new LeaderboardScore(7); }
		});
		assertEquals(7, getRank());
		addAchievement("first");
		addAchievementWithPercentage("half", 50);
		assertTrue(Games.Achievements.unlocked.contains("first"));
		assertEquals(Integer.valueOf(50), Games.Achievements.steps.get("half"));
		showAchievements();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextStartedActivity().getAction());
	}

	@Test
	public void signedOutOrOfflinePlayerGetsAlertsInstead() {
		signOutGooglePlayServices();
		idle();
		assertFalse(hasSignedInGooglePlayServices());
		addRanking(5, "board");
		addAchievement("first");
		refreshRank("board");
		assertTrue(Games.Leaderboards.submittedScores.isEmpty() && Games.Achievements.unlocked.isEmpty());
		showLeaderboard("board");
		assertEquals(activity.getString(R.string.leaderboards_not_available), alert());
		showAchievements();
		assertEquals(activity.getString(R.string.achievements_not_available), alert());
		// With no active network the player stays signed in, but both screens show no-connection
		// alerts and no activity starts.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		signInGooglePlayServices();
		idle();
		assertTrue(hasSignedInGooglePlayServices());
		showLeaderboard("board");
		assertEquals(activity.getString(R.string.leaderboards_no_connection), alert());
		showAchievements();
		assertEquals(activity.getString(R.string.achievements_no_connection), alert());
		assertNull(nextStartedActivity());
	}

	@Test
	public void signInActivityResultReconnectsOnlyWhenOk() {
		signOutGooglePlayServices();
		idle();
		// what AppActivity hands on: other request codes and a cancelled sign-in leave the player out
		CommonFunction.onActivityResult(5000, Activity.RESULT_OK, null);
		CommonFunction.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertFalse(hasSignedInGooglePlayServices());
		// Request code 9001 with RESULT_OK signs the player in straight away, with no idle needed.
		CommonFunction.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(hasSignedInGooglePlayServices());
	}
}
