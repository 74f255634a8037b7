/*
 * Drives CommonFunction's Facebook calls against a Request class that keeps every executed request
 * in Request.executed. answer plays the Graph API by calling back the kept requests for a path
 * with a JSON body. logIn clears the kept requests and the session, inits with login, then answers
 * the profile request to "me" and the friend list request to "/fql", so the getters afterwards
 * read that data.
 */
package com.galridex.gameengine;

import static com.galridex.gameengine.CommonFunction.*;
import static org.junit.Assert.*;

import com.facebook.MyFacebook;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.galridex.pakupakuland.AppActivity;
import com.galridex.pakupakuland.GameTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FacebookTest extends GameTestCase {

	// Plays the Graph API: answers the kept request to graphPath with the given JSON.
	private static void answer(String graphPath, String json) throws Exception {
		// Every kept request whose path matches gets the same reply, including duplicates.
		for (Request request : Request.executed) {
			if (request.graphPath.equals(graphPath)) {
				request.callback.onCompleted(new Response(new GraphObject(new JSONObject(json))));
			}
		}
	}

	private static void logIn(String friendsJson) throws Exception {
		Request.executed.clear();
		logoutFacebook();
		initFacebook(true);
		answer("me", "{\"id\":\"1001\",\"name\":\"Aki\"}");
		answer("/fql", "{\"data\":" + friendsJson + "}");
	}

	@Test
	public void loggedInUserHasProfileAndFriends() throws Exception {
		logIn("[{\"uid\":\"20\",\"name\":\"Bo\"},{\"uid\":\"30\",\"name\":\"Cy\"}]");
		assertTrue(isFacebookLogin());
		assertNotNull(getFacebookAccessToken());
		assertEquals("1001", getFacebookID());
		assertEquals("Aki", getFacebookUserName());
		assertEquals(2, getFacebookFriendCount());
		assertEquals("30", getFacebookFriendID(1));
		assertEquals("Cy", getFacebookFriendName(1));
		logoutFacebook();
		assertFalse(isFacebookLogin());
		assertNull(getFacebookAccessToken());
	}

	@Test
	public void findFriendIdSearchesBothHalvesAndGivesMinusOneWhenAbsent() throws Exception {
		// The ids ascend, the last two beyond int range; hits sit at 0, 2 and 4, and misses below
		// the first, between two entries and above the last all give -1.
		logIn("[{\"uid\":\"3\"},{\"uid\":\"8\"},{\"uid\":\"13\"},{\"uid\":\"100000000000021\"},{\"uid\":\"100000000000034\"}]");
		assertEquals(0, findFacebookFriendID("3"));
		assertEquals(2, findFacebookFriendID("13"));
		assertEquals(4, findFacebookFriendID("100000000000034"));
		assertEquals(-1, findFacebookFriendID("1"));
		assertEquals(-1, findFacebookFriendID("9"));
		assertEquals(-1, findFacebookFriendID("100000000000099"));
	}

	@Test
	public void noFriendsBeforeTheListArrivesOrWhenItsRequestFails() throws Exception {
		// Dropping the singleton and rebuilding the activity means no friend list is held yet.
		MyFacebook._instance = null;
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(0, getFacebookFriendCount());
		assertEquals(-1, findFacebookFriendID("20"));
		Request.executed.clear();
		initFacebook(true);
		for (Request request : Request.executed) {
			request.callback.onCompleted(new Response(null)); // no network: no graph object
		}
		assertEquals(0, getFacebookFriendCount());
	}

	@Test
	public void silentInitWithoutSavedTokenDoesNotLogIn() {
		// With no active session, initFacebook(false) must neither log in nor send any request.
		Session.setActiveSession(null);
		Request.executed.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
		initFacebook(false);
		assertFalse(isFacebookLogin());
		assertTrue(Request.executed.isEmpty());
	}
}
