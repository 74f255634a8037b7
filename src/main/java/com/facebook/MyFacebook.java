package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;

import org.json.JSONArray;
import org.json.JSONException;

/* WARNING: MUST CALL Methods below
 * in MainActivity
 *     MyFacebook.getInstance().onCreate(savedInstanceState);
 *     MyFacebook.getInstance().onStart();
 *     MyFacebook.getInstance().onStop();
 *     MyFacebook.getInstance().onDestroy();
 *     MyFacebook.getInstance().onActivityResult(requestCode, resultCode, data);
 *     MyFacebook.getInstance().onSaveInstanceState(outState);
 */

public class MyFacebook {
	public static MyFacebook _instance = null;
	
	// Member variables
	private UiLifecycleHelper myUIHelper;
	static Context myContext = null;
	
	private String facebookID;	
	private String userName;
	private JSONArray friendList = new JSONArray();
	
	// member class
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    }
    
    // Session.StatusCallback object
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	
	// Public methods : 
	
	/** MUST CALL BEFORE EVERY OTHER METHOD METHOD
	 * 
	 * @return MyFacebook Singleton
	 */
	public static MyFacebook getInstance() {
		if(null != _instance) {
			return _instance;
		} else {
			_instance = new MyFacebook();
			return _instance;
		}
	}
	
	/**
	 * 
	 * @param iContext activity
	 */
	public void init(Activity iContext) {
		myContext = iContext;
	}
	
	/** Please call this function in onCreate() method of your Activity
	 * 
	 * @param savedInstanceState savedInstanceState
	 */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		// Only a call with no active session builds one. Later calls reuse it and just rebuild the
		// UI helper.
		Session session = Session.getActiveSession();
		if (session == null) {
			// The saved bundle is tried first so a recreated activity keeps its session. A fresh
			// Session is made only if restoring yields none.
			if (savedInstanceState != null) {
				session = Session.restoreSession(myContext, null, statusCallback, savedInstanceState);
			}
		    if (session == null) {
		        session = new Session(myContext);
		    }
		    Session.setActiveSession(session);		
		    // A session whose token was loaded from the cache is opened here without the login UI.
		    // Any other new session waits for openSessionWithAllowLoginUI.
		    if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
		        session.openForRead(new Session.OpenRequest((Activity) myContext).setCallback(statusCallback));
		    }
		}
		
		// for Native Share Dialog
	    myUIHelper = new UiLifecycleHelper((Activity)myContext, null);
	    // myUIHelper is created only here, so the other lifecycle methods must not run before
	    // onCreate.
	    myUIHelper.onCreate(savedInstanceState);
		
	}
	
	/** Please call this function in onStart() in your Main Activity
	 */
	public void onStart() {
	    // This pairs with removeCallback in onStop, so state changes reach onSessionStateChange
	    // only between onStart and onStop.
	    Session.getActiveSession().addCallback(statusCallback);
	    myUIHelper.onResume();
	}
	
	/** Please call this function in onStop() in your Main Activity
	 */
	public void onStop() {
		Session.getActiveSession().removeCallback(statusCallback);
		myUIHelper.onStop();
	}
	
	/** Please call this function in onDestroy() in your Main Activity
	 */
	public void onDestroy() {
		 myUIHelper.onDestroy();
	}
	
	/** Please call this function in onActivityResult() method of your Activity
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The session handles login results first. The UI helper then matches the result to a
		// pending share dialog, whose outcome is only logged.
		Session.getActiveSession().onActivityResult((Activity)myContext, requestCode, resultCode, data);
		myUIHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
			@Override
			public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
				Log.e("Activity",
						String.format("FacebookDialog.PendingCall Error: %s", error.toString()));
			}

			@Override
			public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
				Log.i("Activity", "FacebookDialog.PendingCall Success!");
			}
		});
	}
	
	/** Please call this function in onSaveInstanceState() in your MainActivity
	 */
	public void onSaveInstanceState(Bundle outState) {
	    Session session = Session.getActiveSession();
		Session.saveSession(session, outState);
	    myUIHelper.onSaveInstanceState(outState);
		
	}
	
	/** Login Funtion Only,
	 * @param isLoginUI true: if no token, see UI-login, false: to restore session token from file.
	 */
	public void openSessionWithAllowLoginUI(boolean isLoginUI) {
	    Session session = Session.getActiveSession();
	    // A session that is neither opened nor closed is reused and opened with the login UI. In
	    // every other case openActiveSession replaces the active session and shows UI only when
	    // isLoginUI is true.
	    if (isLoginUI && !session.isOpened() && !session.isClosed()) {
	    	session.openForRead(new Session.OpenRequest((Activity)myContext).setCallback(statusCallback));
	    } else {
	    	Session.openActiveSession((Activity)myContext, isLoginUI, statusCallback);
	    }
	}
	
	/** Logout Funtion
	 */
	public void logout() {
		Session session = Session.getActiveSession();
		// A closed session is left alone. Closing also clears the cached token, so the next
		// onCreate will not find CREATED_TOKEN_LOADED.
		if (session.isClosed() != true) {
			session.closeAndClearTokenInformation();
		}
	}
	
	
	
	// Get functions
	
	/**
     * 
     * @return true if login otherwise false.
     */
    public boolean isLogin() {
    	Session session = Session.getActiveSession();
    	return session.isOpened();
    }

	/**
	 * @return facebook ID
	 */
	public String getFacebookID() {
		return facebookID;
	}
	
    /**
	 * @return user's name
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * @return user's access token
	 */
	public String getAccessToken() {
		Session session = Session.getActiveSession();
		return session.getAccessToken();
	}
	
	/**
	 * @return your current FB ID's picture link
	 */
	public String getUserPictureLink() {
		return getUserPictureLink(facebookID);
	}
	
	/**
	 * @param fbID the FB's ID
	 * @return picture link by FB's ID
	 */
	public String getUserPictureLink (String fbID) {
		return "http://graph.facebook.com/" + fbID + "/picture";
	}
	
	/**
	 * This returns 0 until the first friend request succeeds.
	 */
	public int getFriendCount() {
		return friendList.length();
	}
	
	private void getFriendList(Session session) {
		    // Sorted by uid, as findFriendID's binary search needs.
		    String fqlQuery = "SELECT uid, name, pic_square FROM user WHERE uid IN " +
			            "(SELECT uid2 FROM friend WHERE uid1 = me()) ORDER BY uid";
			 Bundle params = new Bundle();
			 params.putString("q", fqlQuery);
			    Request request = new Request(session,
			            "/fql",                         
			            params,                         
			            HttpMethod.GET,                 
			            new Request.Callback(){         
			                public void onCompleted(Response response) {
			                    if (null == response.getGraphObject()) {
			                    	return; // the request failed; the list stays as it was
			                    }
			                    try {
			                    	// The new array replaces the previous list instead of adding
			                    	// to it.
			                    	friendList = (response.getGraphObject()
			                        .getInnerJSONObject()).getJSONArray("data");
			                    	Log.i("Friend", response.toString());
			                    }catch (JSONException e) {
			                              e.printStackTrace();
			                        }
			                    }
			            });
			    Request.executeBatchAsync(request);
	}
	
	/**
	 * @param index friend's index (from 0)
	 * @return friend's ID
	 */
	public String getFriendID(int index) {
		String friendID = null;
		try {
			// This returns null when index is out of range or the entry has no uid; the exception
			// is only printed.
			friendID = friendList.getJSONObject(index).getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return friendID;
	}
	
	/**
	 * @param fbID facebook id
	 * @return index of your friendList begin with 0. return -1 if not found the ID. 
	 */
	public int findFriendID(String fbID) {
		// Binary search, which works only while friendList is in ascending numeric uid order, as
		// the query's ORDER BY gives. With 5 friends, first is 0, last is 4 and mid is 2. If that
		// uid is smaller, first becomes 3 and mid becomes 3. Both ids are parsed as long, so fbID
		// and every uid must be decimal digits.
		int mid, first, last;
		first = 0;
		last = friendList.length() - 1;
		while (first <= last) {
			mid = (last + first)/2;
			if (Long.parseLong(getFriendID(mid)) == Long.parseLong(fbID)) {
				return mid;
			} else if (Long.parseLong(getFriendID(mid)) < Long.parseLong(fbID)) {
				first = mid + 1;
			} else {
				last = mid -1;
			}
		}
		return -1;
	}
	
	/**
	 * @param index friend's index (from 0)
	 * @return friend's name
	 */
	public String getFriendName(int index) {
		String nameString = null;
		try {
			nameString = friendList.getJSONObject(index).getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nameString;
	}
	
	/** SessionStatusCallback
	 */
	private void onSessionStateChange(Session session, SessionState state,
		Exception exception) {
		// Each change to an opened state starts two separate async requests. facebookID, userName
		// and the friend list keep their old values, null or empty at first, until each response
		// arrives, in either order.
		if (state.isOpened()) {
			Log.i("FB", "Logged in...");			
			// make request to the /me API
			Request.newMeRequest(session, new Request.GraphUserCallback() {
				// callback after Graph API response with user object
				@Override
				public void onCompleted(GraphUser user, Response response) {
					// If the /me request fails, user is null and the previous id and name are
					// kept.
					if (user != null) {
						facebookID = user.getId();
						userName = user.getName();
					}
				}
			}).executeAsync();
			
			getFriendList(session);
		} else if (state.isClosed()) {
			Log.i("FB", "Logged out...");
		}
	}
	
    // Native Share Dialog Helper;
	public UiLifecycleHelper getUiLifecycleHelper() {		
		return myUIHelper;
	}
	
}
