/*
 * Loads a rewarded video ad on the UI thread and plays it on request, exposing two flags.
 * myMovieRewardPrepared follows the preload callbacks, and myMovieRewardGot turns true once a
 * video finishes. InitAdfurikunReward must be called before ShowAdfurikunVedio, because it sets
 * the static myActivity and creates mReward. Both methods post to the UI thread, so the creation
 * runnable runs before a later play request. After each playback, whether finished or failed, the
 * reward object reloads for the next show.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.movieReward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.movieReward.MovieRewardData;

public class AdfurikunMovie {

	/**
	 * Written only by InitAdfurikunReward and the state listener. The play check in
	 * ShowAdfurikunVedio asks mReward.isPrepared() instead of reading this flag.
	 */
	public boolean myMovieRewardPrepared;
	/**
	 * Set on a finished playback and cleared only by InitAdfurikunReward, so it stays true across
	 * later plays.
	 */
	public boolean myMovieRewardGot;
	public AdfurikunMovieReward mReward;
	public static Activity myActivity;
	
	public void InitAdfurikunReward(final String movieID, final Activity mactivity) {
		myMovieRewardGot = false;
		myMovieRewardPrepared = false;
		myActivity=mactivity;
		
		mactivity.runOnUiThread(new Runnable() {
			public void run() {
                Log.v("adfurikun movie", "init adfurikun Reward");
                //ムービーリワード広告を取得し、準備を行います。
                //取得したタイミングでonPrepareSuccessが呼ばれ、再生の準備が完了していることを現します。
                //　　AppID:AdfurikunのAppID、activity:当該アプリのactivity
                mReward = new AdfurikunMovieReward(movieID, myActivity);
                Log.v("adfurikun movie", "new adfurikun Reward");

                //準備完了などのステート監視のリスナーを登録します。
                mReward.setStateListener(new AdfurikunMovieReward.Inf_StateListener(){

                    public void onStartPreload(MovieRewardData data) {
                        //広告取得リクエストがスタートした際に行う処理

                    	Log.v("adfurikun movie", "start preload"+data.adnetworkKey+":"+data.adnetworkName);
                          //取得要求が始まったため、準備完了していないことを現します。
                          myMovieRewardPrepared= false;
                    }


                    public void onPrepareSuccess(MovieRewardData data) {
                        //広告取得が成功した際に行う処理

                        	Log.v("adfurikun movie", "onPrepareSuccess"+data.adnetworkKey+":"+data.adnetworkName);
                          //準備完了したことを現し、再生できるようにします。
                          myMovieRewardPrepared = true;
                    }

                    public void onFailurePreload(MovieRewardData data) {
                        //広告取得が失敗した際に行う処理

                    	Log.v("adfurikun movie", "onFailurePreload"+data.adnetworkKey+":"+data.adnetworkName);
                          // A failed preload leaves the flag false until a later onPrepareSuccess.
                          myMovieRewardPrepared = false;
                    }
              });
            Log.v("adfurikun movie", "end init adfurikun Reward");
            }
		});

	}
	
	public void ShowAdfurikunVedio() {
		Log.v("adfurikun movie", "show adfurikun Reward");
		myActivity.runOnUiThread(new Runnable() {
			
			
            public void run(){
            	// 準備完了しているか確認.
            	// ムービーが準備完了し、再生できる場合に実行します。
            	if(mReward.isPrepared()){
            		Log.v("adfurikun movie", "mReward is perpared");
					//動画を再生します。
            		mReward.play(new AdfurikunMovieReward.Inf_ActionListener(){
            			public void onStartPlaying(MovieRewardData data) {
                            //再生スタート前の処理

                      		Log.v("adfurikun movie", "startPlaying"+data.adnetworkKey+":"+data.adnetworkName+")");
                        }
						// Only a completed playback grants the reward; onFailedPlaying reloads
						// without setting myMovieRewardGot.
						public void onFinishedPlaying(MovieRewardData data) {
                            //再生完了後の処理

                              //報酬付与のコール
                              myMovieRewardGot=true;

                            //ムービーリワード広告を再度取得します
                                  mReward.reload();
                        		Log.v("adfurikun movie", "finish playing");
                        }
                        public void onFailedPlaying(MovieRewardData data) {
                            //再生失敗時の処理

                            //ムービーリワード広告を再度取得します
                                  mReward.reload();
                        		Log.v("adfurikun movie", "fail playing");
                        }
            		});

            	}else{
            		// Nothing is queued or retried here; the play request is dropped until the ad
            		// is prepared.
            		Log.v("adfurikun movie", "myReward not yet perpared");
            	}
            }
		});
	}
}
