/* Stand-in for the Facebook SDK session: opening for read signs in at once with a made-up token. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {
	static final String TOKEN_KEY = "com.facebook.Session.token";
	private static Session active;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String token;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return active;
	}

	public static void setActiveSession(Session session) {
		active = session;
	}

	// Gives a session holding the token saveSession put in the bundle, or null when none is there.
	public static Session restoreSession(Context context, Object cache, StatusCallback callback, Bundle bundle) {
		// The cache argument is ignored here, whereas the Facebook SDK uses that caching strategy
		// to hold token data.
		String saved = bundle.getString(TOKEN_KEY);
		if (saved == null) return null;
		Session session = new Session(context);
		session.token = saved;
		session.state = SessionState.CREATED_TOKEN_LOADED;
		session.addCallback(callback);
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && session.token != null) bundle.putString(TOKEN_KEY, session.token);
	}

	// Without the login UI only the active session's saved token can open it; else nothing opens.
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = active != null && active.state == SessionState.CREATED_TOKEN_LOADED ? active : new Session(activity);
		if (!allowLoginUI && session.state != SessionState.CREATED_TOKEN_LOADED) return null;
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public SessionState getState() {
		return state;
	}

	public void openForRead(OpenRequest request) {
		if (isOpened() || isClosed()) throw new IllegalStateException("Session already opened or closed");
		addCallback(request.callback);
		// Unlike the Facebook SDK, which gets the token through its login flow, this stub makes up
		// a random UUID token and opens at once.
		if (token == null) token = UUID.randomUUID().toString();
		setState(SessionState.OPENED);
	}

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	// Sign-in finishes at once, so no login activity result is ever pending.
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public void closeAndClearTokenInformation() {
		token = null;
		setState(SessionState.CLOSED);
	}

	public String getAccessToken() {
		return token;
	}

	private void setState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, newState, null);
		}
	}
}
