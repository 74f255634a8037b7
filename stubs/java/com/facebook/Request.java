/* Stand-in for the Facebook Graph API request: keeps executed requests for a run or test to answer. */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {
	// Requests sent to the Graph API; a run or test answers one with request.callback.onCompleted(...).
	public static final List<Request> executed = new ArrayList<Request>();

	public final Session session;
	public final String graphPath;
	public final Bundle parameters;
	public final HttpMethod httpMethod;
	public final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static void executeBatchAsync(Request... requests) {
		executed.addAll(Arrays.asList(requests));
	}

	// The answer's graph object ("id", "name") becomes the user; no graph object gives a null user.
	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				GraphObject me = response.getGraphObject();
				JSONObject json = me == null ? null : me.getInnerJSONObject();
				callback.onCompleted(json == null ? null : new GraphUser(json.optString("id"), json.optString("name")), response);
			}
		});
	}

	public void executeAsync() {
		executed.add(this);
	}
}
