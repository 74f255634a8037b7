package com.obteria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs in to Google Play Games: connects a GoogleApiClient with the Games API and tells the
 * listener how sign-in went. MyPlayServices hands on onStart, onStop and onActivityResult.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	/**
	 * Bit flag in clientsToUse. onStart connects only when it is set.
	 */
	public static final int CLIENT_GAMES = 0x01;
	// Request code of the sign-in activity, whose result reconnects the client.
	static final int RC_RESOLVE = 9001;

	private Activity mActivity;
	private int mRequestedClients;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	// Cleared when the user signs out, so onStart does not sign in again by itself.
	private boolean mConnectOnStart = true;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient(mActivity);
		mGoogleApiClient.registerConnectionCallbacks(this);
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void onStart(Activity activity) {
		// Kept so that showAlert builds its dialog on the activity now started.
		mActivity = activity;
		if (mConnectOnStart && (mRequestedClients & CLIENT_GAMES) != 0) {
			mGoogleApiClient.connect();
		}
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		// Sets the flag again, so later starts reconnect by themselves.
		mConnectOnStart = true;
		mGoogleApiClient.connect();
	}

	public void signOut() {
		mConnectOnStart = false;
		// Games.signOut works through the client, so it comes before the disconnect.
		Games.signOut(mGoogleApiClient);
		mGoogleApiClient.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Results for other request codes are ignored here.
		if (requestCode != RC_RESOLVE) {
			return;
		}
		if (responseCode == Activity.RESULT_OK) {
			mGoogleApiClient.connect();
		} else {
			// Cancelled or failed sign-in: no reconnect on the next start until the user signs in
			// again.
			mConnectOnStart = false;
			mListener.onSignInFailed();
		}
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(mActivity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d("GameHelper", "signed in");
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d("GameHelper", "connection suspended: " + cause);
	}
}
