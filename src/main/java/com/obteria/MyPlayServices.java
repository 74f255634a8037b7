/*
 * Wraps a GameHelper for game-services sign-in, leaderboards and achievements. init must run
 * first, because every other method uses the helper and context it stores. The host activity
 * forwards onStart, onStop and onActivityResult so the helper sees lifecycle and sign-in results.
 * UI-facing calls are posted to the UI thread and do nothing, or show an alert, when the player is
 * not signed in. The player's rank is cached in myRank: refreshRanking updates it asynchronously
 * and getRanking reads it.
 */
package com.obteria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.galridex.pakupakuland.R;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class MyPlayServices implements GameHelper.GameHelperListener{
	/**
	 * RC_UNUSED is the request code for the leaderboard and achievement screens. Their results
	 * come back through onActivityResult and are only passed on to the helper.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	private GameHelper _gameHelper;
	/**
	 * Holds the activity given to init. It is cast back to Activity in onStart and used for the
	 * connectivity check.
	 */
	private Context _context = null;
	
	/**
	 * Zero until a refresh succeeds. After that it keeps the last loaded rank, even when a later
	 * load fails.
	 */
	int myRank;
	
	public void init(Activity pActivity) {
		_context = pActivity;
		_gameHelper = new GameHelper(pActivity, GameHelper.CLIENT_GAMES);
	    // Registers this object for the sign-in callbacks at the end of the class.
	    _gameHelper.setup(this);
	    myRank = 0;
	}

	
	public boolean isSignedInPlayServices() {
		return _gameHelper.isSignedIn();
	}

	
	public void signInPlayServices() {
		_gameHelper.beginUserInitiatedSignIn();
	}


	public void signOutPlayServices() {
		_gameHelper.signOut();
	}
	
	
	/**
	 *  WARNING: Must call the 3 functions below from your main Activity's onStart(), onStop(), onActivityResult()
	 */
	
	public void onStart() {
		_gameHelper.onStart((Activity) _context);
	}
	
	public void onStop() {
		_gameHelper.onStop();
	}
	
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	    // Sign-in resolution results reach the helper only through this call.
	    _gameHelper.onActivityResult(requestCode, responseCode, intent);
	}
	
	public void showLeaderboard(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
	    	 @Override
			    public void run() { 
	    		 // Connectivity is checked before sign-in, so a signed-in player with no network
	    		 // gets the no-connection alert.
	    		 if (!checkNetworkConnection()) {
	    			 _gameHelper.showAlert(activity.getString(R.string.leaderboards_no_connection));
	    		 } else if (isSignedInPlayServices()) {
	    			 activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(_gameHelper.getApiClient()), RC_UNUSED);
	    	     } else {
	    	         _gameHelper.showAlert(activity.getString(R.string.leaderboards_not_available));
	    	     }
	    	 }
		});
	    
	}
	
	public void refreshRanking(Activity activity, final String leaderBoardId){
		// When signed out it returns at once and leaves myRank unchanged.
		if (!isSignedInPlayServices()) {
			return;
		}
		// Loads the current player's all-time public score asynchronously. getRanking called right
		// after this still returns the previous value until the callback runs.
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(_gameHelper.getApiClient(),
                leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME,
    	      LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
    	    	  @Override
    	    	  public void onResult(final Leaderboards.LoadPlayerScoreResult result) {
    	    		  Log.v("leaderboard", "onResult log");
    	    		  if(null != result) {
    	    			Log.v("leaderboard", "arg not null");
	    	  		    Status status = result.getStatus();
	    	            // myRank changes only on STATUS_OK with a non-null score. A null score,
	    	            // such as for a player with no score on this board, leaves it as it was.
	    	            if(status.getStatusCode() == GamesStatusCodes.STATUS_OK) {
	    	            	Log.v("leaderboard", "status not null");
	    	            	if(null != result.getScore()) {
	    	            		Log.v("leaderboard", "score not null");
		    	            	LeaderboardScore score = result.getScore();
		    	            	Log.v("leaderboard", score.getDisplayRank().toString());
		    	            	Log.v("leaderboard", Long.toString(score.getRank()));
		    	    	  	    
		    	    	        // getRank returns a long, narrowed to int here for getRanking.
		    	    	        myRank = (int) score.getRank() ;
	    	            	}
	    	            }
    	            }
    	        }
    	    });
	}
	
	public int getRanking(){
		return myRank;
	}
	
	public void addRanking(final Activity activity, final int score, final String leaderBoardId) {
	    activity.runOnUiThread(new Runnable() {
	    	 @Override
			    public void run() { 
	    		if (isSignedInPlayServices()) {
	    			// The score is submitted without waiting for a result. When signed out it is
	    			// dropped with no message.
	    			Games.Leaderboards.submitScore(_gameHelper.getApiClient(), leaderBoardId, score);
	            }
	    	 }	    	
	    });
	    
	}
	
	
	public void showAchievements(final Activity activity) {
	    activity.runOnUiThread(new Runnable() {
	    	 @Override
			    public void run() { 
	    		 if(!checkNetworkConnection()) {
	    			 _gameHelper.showAlert(activity.getString(R.string.achievements_no_connection));
	    		 } else if (isSignedInPlayServices()) {
	    			 activity.startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()), RC_UNUSED);
	             } else {
	            	 _gameHelper.showAlert(activity.getString(R.string.achievements_not_available));
	             }
	    	 }	    	
	    });	    
	}
	
	public void addAchievement(Activity activity, final String achievementId) {
		activity.runOnUiThread(new Runnable() {
	    	 @Override
			    public void run() { 
	    		if (isSignedInPlayServices()) {
	    			Games.Achievements.unlock(_gameHelper.getApiClient(), achievementId);
	            } 
	    	 }
		});
	}
	
	public void addAchievementWithPercentage(Activity activity, final String achievementId, final int percentage) {
		activity.runOnUiThread(new Runnable() {
	    	 @Override
			    public void run() { 
	    		if (isSignedInPlayServices()) {
	    			// The percentage argument is passed as the achievement's step count.
	    			Games.Achievements.setSteps(_gameHelper.getApiClient(), achievementId, percentage);
	            } 
	    	 }
		});
	}
	
	// Helper function
	private boolean checkNetworkConnection() {
	    ConnectivityManager cm =
	            (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

	    // Returns false when there is no active network, and otherwise whether that network is
	    // connected or connecting.
	    return ((cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()));
	}
	
	// **** events
    public void onSignInFailed() {

    }

    /**
     * Both sign-in callbacks are empty. Sign-in state is read on demand through isSignedIn
     * instead.
     */
    public void onSignInSucceeded() {

    }
}
