/* Stand-in for the Facebook SDK's activity helper: tracks the pending share dialog call. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;
	public FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	/**
	 * Empty here, as is onSaveInstanceState, whereas the Facebook SDK's helper saves and restores
	 * the session and pending dialog call through the bundle.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (Session.getActiveSession() != null) Session.getActiveSession().addCallback(callback);
	}

	public void onStop() {
		if (Session.getActiveSession() != null) Session.getActiveSession().removeCallback(callback);
	}

	public void onDestroy() {
	}

	// A result with the pending call's request code answers it: RESULT_OK completes, anything else fails.
	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		if (pendingCall == null || requestCode != FacebookDialog.PendingCall.REQUEST_CODE) return;
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		Bundle extras = data == null ? null : data.getExtras();
		if (dialogCallback == null) return;
		if (resultCode == Activity.RESULT_OK) dialogCallback.onComplete(call, extras);
		else dialogCallback.onError(call, new Exception("Share dialog result " + resultCode), extras);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}
}
