/* Stand-in for the Adfurikun SDK's movie reward: keeps what it is handed, plays no movie. */
package jp.tjkapp.adfurikunsdk.movieReward;

import android.app.Activity;

public class AdfurikunMovieReward {
	public interface Inf_StateListener {
		void onStartPreload(MovieRewardData data);
		void onPrepareSuccess(MovieRewardData data);
		void onFailurePreload(MovieRewardData data);
	}

	public interface Inf_ActionListener {
		void onStartPlaying(MovieRewardData data);
		void onFinishedPlaying(MovieRewardData data);
		void onFailedPlaying(MovieRewardData data);
	}

	// What the last reward object was handed; a run or test sets prepared to say a movie is ready.
	public static String appId;
	public static Inf_StateListener stateListener;
	public static Inf_ActionListener actionListener;
	public static boolean prepared;
	public static int reloads;
	public static boolean paused;
	public static boolean destroyed;

	public AdfurikunMovieReward(String appId, Activity activity) {
		AdfurikunMovieReward.appId = appId;
		stateListener = null;
		actionListener = null;
		prepared = false;
		reloads = 0;
		paused = false;
		destroyed = false;
	}

	public void setStateListener(Inf_StateListener listener) {
		stateListener = listener;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void play(Inf_ActionListener listener) {
		actionListener = listener;
	}

	// A new request: nothing is ready until the network says so again.
	public void reload() {
		prepared = false;
		reloads++;
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public void onDestroy() {
		destroyed = true;
	}
}
