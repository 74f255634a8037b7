/*
 * Checks CommonFunction's wrappers for further ad networks on the activity from GameTestCase,
 * reading static fields of the SDK classes that each test either resets or compares with counts
 * taken before the call. It covers single creation of the AppExTrade SDK, the Aid dialog and
 * preloading, GameFeat, the SmartMad and Amazon banners, Amazon's reload when its interstitial is
 * not ready, AppFlood, nend, PlayHaven, and the Adlantis calls, which must leave the screen
 * unchanged.
 */
package com.galridex.gameengine;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.appflood.AppFlood;
import com.galridex.pakupakuland.GameTestCase;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.view.FullScreen;

import java.util.Arrays;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.voyagegroup.android.appextradesdk.jar.AppExTradeSDK;
import jp.live_aid.aid.AdController;
import net.nend.android.NendAdInterstitial;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MoreAdNetworksTest extends GameTestCase {

	@Test
	public void appExTradeIsMadeOnceAndShowsTheAdSpace() {
		// Cleared so the first init creates the SDK.
		CommonFunction.mAppExTradeSDK = null;
		CommonFunction.initAppExTrade(1, "secret");
		AppExTradeSDK sdk = CommonFunction.mAppExTradeSDK;
		CommonFunction.initAppExTrade(2, "other");
		// A second init, even with other arguments, keeps the first SDK.
		assertSame(sdk, CommonFunction.mAppExTradeSDK);
		AppExTradeSDK.shownAdSpaces.clear();
		CommonFunction.showAppExTrade(7);
		assertEquals(Arrays.asList(7), AppExTradeSDK.shownAdSpaces);
		assertSame(activity, AppExTradeSDK.context);
	}

	@Test
	public void aidShowsOneDialogAndPreloads() {
		CommonFunction.myAidSdkController = null;
		AdController.dialog = null;
		CommonFunction.initAidSDK("media");
		assertEquals("media", AdController.mediaCode);
		CommonFunction.showAidSDKDialog();
		AlertDialog shown = AdController.dialog;
		assertTrue(shown.isShowing());
		// A second show while the first dialog is up keeps that same dialog.
		CommonFunction.showAidSDKDialog();
		assertSame(shown, AdController.dialog);
		CommonFunction.startAidSDKLoading();
		assertTrue(AdController.preloading);
		CommonFunction.stopAidSDKLoading();
		assertFalse(AdController.preloading);
	}

	@Test
	public void gameFeatShowsTheSite() {
		// Show counts are static and carry over from other tests, so the check is relative.
		int shows = GameFeatAppController.shows;
		CommonFunction.showGameFeat("site");
		assertEquals("site", GameFeatAppController.siteId);
		assertEquals(shows + 1, GameFeatAppController.shows);
	}

	@Test
	public void smartMadBannerAtBottomOrTopShowsAndHides() {
		CommonFunction.initSmartMad("app", "space", false);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, Smart_Mad.myLayout.getGravity());
		// Init runs twice; the last call's flag decides the gravity, and myLayout then holds that
		// bottom layout.
		CommonFunction.initSmartMad("app", "space", true);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Smart_Mad.myLayout.getGravity());
		assertSame(content(), Smart_Mad.myLayout.getParent());
		View banner = Smart_Mad.myLayout.getChildAt(0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		CommonFunction.showSmartMad();
		assertEquals(View.VISIBLE, banner.getVisibility());
		CommonFunction.hideSmartMad();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void amazonBannerAndInterstitialOnceLoaded() {
		// With no ad ready, the first showAmazonDialog only asks for another load and shows no
		// dialog.
		InterstitialAd.adReady = false;
		CommonFunction.initAmazon("key", true);
		assertEquals("key", AdRegistration.appKey);
		assertTrue(AdRegistration.testing);
		View banner = Amazon.myLayout.getChildAt(0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		CommonFunction.showAmazon();
		assertEquals(View.VISIBLE, banner.getVisibility());
		CommonFunction.hideAmazon();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		int requests = InterstitialAd.loadRequests;
		CommonFunction.showAmazonDialog();
		assertEquals(requests + 1, InterstitialAd.loadRequests);
		assertNull(ShadowDialog.getLatestDialog());
		InterstitialAd.adReady = true; // the network answers the request
		CommonFunction.showAmazonDialog();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void appFloodInitsAndShowsFullScreen() {
		int shows = AppFlood.fullScreenShows;
		CommonFunction.initAppFlood("key", "secret");
		assertEquals("key", AppFlood.appKey);
		assertEquals("secret", AppFlood.secretKey);
		CommonFunction.showAppFloodFullScreen();
		assertEquals(shows + 1, AppFlood.fullScreenShows);
	}

	@Test
	public void nendInterstitialShowsOnlyAfterLoad() {
		NendAdInterstitial.apiKeys.clear();
		NendAdInterstitial.dialog = null;
		// Before init nothing is loaded, so no dialog appears.
		CommonFunction.showNendInterstitial();
		assertNull(NendAdInterstitial.dialog);
		CommonFunction.initNendInterstitial("key", "42");
		// The spot ID string is parsed to an integer and kept under the app's package name.
		assertEquals(Integer.valueOf(42), NendAdInterstitial.spotIds.get(activity.getPackageName()));
		CommonFunction.showNendInterstitial();
		assertTrue(NendAdInterstitial.dialog.isShowing());
	}

	@Test
	public void playHavenStartsThePlacement() {
		CommonFunction.showPlayHaven("token", "secret", "place");
		assertEquals("token", PlayHaven.token);
		assertEquals("place", nextStartedActivity().getStringExtra(FullScreen.EXTRA_PLACEMENT));
	}

	@Test
	public void adlantisCallsLeaveTheScreenAlone() {
		// Counts content children first; idle then runs the posted UI tasks, so any view the
		// Adlantis calls added would be counted.
		int views = content().getChildCount();
		CommonFunction.initAdlantis("space");
		CommonFunction.initAdlantisIcon(0, 1f, 2f, true);
		CommonFunction.showAdlantisIcon(0);
		CommonFunction.hideAdlantisIcon(0);
		idle();
		assertEquals(views, content().getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}
}
