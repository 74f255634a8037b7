/*
 * Drives the rewarded-video paths in CommonFunction for AdColony, Unity Ads, AMoAd's
 * AppliPromotion and Adfurikun by firing the listeners each SDK class holds, then reading the
 * flags, totals and status CommonFunction exposes. The pattern repeats throughout: an init call
 * registers listeners, a callback sets a shown flag or adds to a reward, and a reset call returns
 * it to its start value. The SDK classes keep listeners, last arguments and counters in static
 * fields, so the tests clear them or check relative to their current values.
 */
package com.galridex.gameengine;

import static org.junit.Assert.*;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.video.APVideoReward;
import com.amoad.amoadsdk.video.APVideoTrigger;
import com.galridex.pakupakuland.GameTestCase;
import com.jirbo.adcolony.*;
import com.unity3d.ads.android.UnityAds;

import jp.tjkapp.adfurikunsdk.movieReward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.movieReward.MovieRewardData;

import org.junit.Test;

public class VideoAdsTest extends GameTestCase {

	@Test
	public void adColonyVideoIsShownWhenAvailable() {
		// Listener lists are static and grow with each initAdColony, so they are cleared to make
		// index 0 the listener registered below.
		AdColony.availabilityListeners.clear();
		AdColony.v4vcListeners.clear();
		CommonFunction.initAdColony("app", "zone");
		// Client options combine the package version with a fixed store tag.
		assertEquals("version:" + CommonFunction.getPackageVersion() + ",store:google", AdColony.clientOptions);
		AdColony.availabilityListeners.get(0).onAdColonyAdAvailabilityChange(true, "zone");
		assertTrue(CommonFunction.hasAdColonyVideo());
		CommonFunction.showAdColonyVideo("zone");
		assertEquals("zone", AdColonyV4VCAd.lastShown.zone);
		// A finished attempt whose ad reports true sets the shown flag, which stays set until
		// resetAdColonyVideoShown.
		AdColonyV4VCAd.lastShown.listener.onAdColonyAdAttemptFinished(new AdColonyAd(true));
		assertTrue(CommonFunction.getAdColonyVideoShown());
		CommonFunction.resetAdColonyVideoShown();
		assertFalse(CommonFunction.getAdColonyVideoShown());
	}

	@Test
	public void adColonyRewardsAddUpOnlyWhenSuccessfulUntilReset() {
		AdColony.v4vcListeners.clear();
		CommonFunction.initAdColony("app", "zone");
		CommonFunction.resetAdColonyReward();
		AdColonyV4VCListener v4vc = AdColony.v4vcListeners.get(0);
		// Only successful rewards count: 5 + 3 = 8, while the failed reward of 7 is ignored.
		v4vc.onAdColonyV4VCReward(new AdColonyV4VCReward(true, 5));
		v4vc.onAdColonyV4VCReward(new AdColonyV4VCReward(false, 7));
		v4vc.onAdColonyV4VCReward(new AdColonyV4VCReward(true, 3));
		assertEquals(8, CommonFunction.getAdColonyReward());
		CommonFunction.resetAdColonyReward();
		assertEquals(0, CommonFunction.getAdColonyReward());
	}

	@Test
	public void unityAdsVideoShowsOnlyWhenReadyAndReportsCompletion() {
		CommonFunction.initUnityAds("game");
		UnityAds.canShow = false;
		assertFalse(CommonFunction.hasUnityAdsVideo("z1"));
		// shows is static and may hold a count from earlier tests, so the check is relative to it.
		int shows = UnityAds.shows;
		CommonFunction.showUnityAdsVideo("z1");
		assertEquals(shows, UnityAds.shows);
		UnityAds.canShow = true;
		// Asking for availability passes the zone on to UnityAds, here z2.
		assertTrue(CommonFunction.hasUnityAdsVideo("z2"));
		assertEquals("z2", UnityAds.zone);
		CommonFunction.showUnityAdsVideo("z3");
		assertEquals(shows + 1, UnityAds.shows);
		assertFalse(CommonFunction.getUnityAdsVideoShown());
		// Completion through the listener sets the shown flag even when the second argument is
		// false.
		UnityAds.listener.onVideoCompleted("item", false);
		assertTrue(CommonFunction.getUnityAdsVideoShown());
		CommonFunction.resetUnityAdsVideoShown();
		assertFalse(CommonFunction.getUnityAdsVideoShown());
	}

	private static int apStatus() {
		return CommonFunction.getAppliPromotionVideoAdsStatus();
	}

	/**
	 * Walks a show request through a successful prepare and a loaded trigger, the point from which
	 * reward-judge and landing-page events can arrive.
	 */
	private static void apShowUntilTrigger() {
		CommonFunction.showAppliPromotionVideoAds();
		AMoAdSdk.prepareListener.onSuccess();
		AMoAdSdk.loadTriggerListener.onLoadTrigger(new APVideoTrigger());
	}

	@Test
	public void appliPromotionVideoSucceedsOnceRewardedAndClosed() {
		// The four numbers are what the status getter reports. The tests here show 10 when idle,
		// 11 while a video is under way, 12 after a judged reward and a closed landing page, and
		// 13 after a failed view.
		CommonFunction.setAppliPromotionVideoStatus(10, 11, 12, 13);
		CommonFunction.initAppliPromotionVideo("key", "trigger", "user", "secret");
		AMoAdSdk.videoListener.onSuccess();
		apShowUntilTrigger();
		assertEquals("trigger", AMoAdSdk.triggerId);
		assertEquals("user", AMoAdSdk.userId);
		assertEquals("secret", AMoAdSdk.secretKey);
		AMoAdSdk.clickListener.onCompletedRewardJudge(new APVideoReward());
		AMoAdSdk.lpEventListener.onClose();
		assertEquals(12, apStatus());
		CommonFunction.resetAppliPromotionVideoAds();
		assertEquals(10, apStatus());
	}

	@Test
	public void appliPromotionStatusTable() {
		CommonFunction.setAppliPromotionVideoStatus(10, 11, 12, 13);
		CommonFunction.initAppliPromotionVideo("key", "trigger", " ", "secret");
		// A blank user id is replaced by a generated 15-character one.
		assertEquals(15, CommonFunction.myAPVideoUserID.length());
		assertEquals(10, apStatus());
		CommonFunction.showAppliPromotionVideoAds();
		assertEquals(11, apStatus());
		// A failed prepare, or a trigger that fails to load, returns the status to 10 so that
		// another show can start.
		AMoAdSdk.prepareListener.onFailure("no ad");
		assertEquals(10, apStatus());
		CommonFunction.showAppliPromotionVideoAds();
		AMoAdSdk.prepareListener.onSuccess();
		AMoAdSdk.loadTriggerListener.onFailedToLoadTrigger("trigger", "no fill");
		assertEquals(10, apStatus());
		apShowUntilTrigger();
		AMoAdSdk.clickListener.onCompletedRewardJudge(new APVideoReward());
		assertEquals(11, apStatus()); // landing page still open
		CommonFunction.resetAppliPromotionVideoAds();
		apShowUntilTrigger();
		// Failing to view the ad moves the status to 13 rather than back to 10.
		AMoAdSdk.clickListener.onFailedToViewdAd("playback");
		assertEquals(13, apStatus());
	}

	@Test
	public void adfurikunMovieRewardIsPreparedPlayedAndReset() {
		CommonFunction.InitAdfurikunReward("movie");
		assertEquals("movie", AdfurikunMovieReward.appId);
		MovieRewardData data = new MovieRewardData();
		AdfurikunMovieReward.stateListener.onPrepareSuccess(data);
		assertTrue(CommonFunction.isAdfurikunVideoPrepared());
		// The SDK's own prepared flag is set by hand so that ShowAdfurikunVedio goes on to play.
		AdfurikunMovieReward.prepared = true;
		CommonFunction.ShowAdfurikunVedio();
		// Finishing playback sets the shown flag and asks the SDK to reload once, ready for the
		// next show.
		AdfurikunMovieReward.actionListener.onFinishedPlaying(data);
		assertTrue(CommonFunction.isAdfurikunVideoShown());
		assertEquals(1, AdfurikunMovieReward.reloads);
		CommonFunction.resetMovieReward();
		assertFalse(CommonFunction.isAdfurikunVideoShown());
		AdfurikunMovieReward.stateListener.onFailurePreload(data);
		assertFalse(CommonFunction.isAdfurikunVideoPrepared());
	}

	@Test
	public void adfurikunMovieRewardFollowsTheActivityLifecycle() {
		CommonFunction.InitAdfurikunReward("movie");
		// Pause, resume and destroy of the activity are passed on to the movie-reward object.
		controller.pause();
		assertTrue(AdfurikunMovieReward.paused);
		controller.resume();
		assertFalse(AdfurikunMovieReward.paused);
		controller.pause().stop().destroy();
		assertTrue(AdfurikunMovieReward.destroyed);
	}
}
