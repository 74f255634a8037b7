/* Stand-in for the Play Games achievements: keeps unlocked ids and steps. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievements {
	public final Set<String> unlocked = new HashSet<String>();
	public final Map<String, Integer> steps = new HashMap<String, Integer>();

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public void unlock(GoogleApiClient client, String achievementId) {
		unlocked.add(achievementId);
	}

	public void setSteps(GoogleApiClient client, String achievementId, int numSteps) {
		// Overwrites the stored count even with a lower one, whereas Play Games never lowers an
		// achievement's completed steps.
		steps.put(achievementId, numSteps);
	}
}
