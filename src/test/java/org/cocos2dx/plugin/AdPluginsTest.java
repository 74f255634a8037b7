/*
 * Tests the ad adapters AdsAdlantisIcon, AdsAdstir and AdsGREEAdsReward by configuring them with
 * developer-info tables, passing ad info and firing the listeners the SDK classes keep. Results
 * are read from those classes' static fields, from the view tree or the window manager, and from
 * AdsWrapper.lastCode and lastAdapter, which hold the last reported code and adapter. Adapter
 * calls that change views post work to the UI thread, so each is followed by idle before checking.
 * A large-screen qualifier switches on tablet sizes, which scale with screen height relative to
 * 960 pixels.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ad_stir.webview.AdstirMraidView;
import com.galridex.pakupakuland.GameTestCase;

import java.util.Hashtable;
import java.util.List;

import jp.adlantis.android.AdlantisIconAdSet;
import jp.adlantis.android.AdlantisIconView;
import net.gree.reward.sdk.GreeAdsReward;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class AdPluginsTest extends GameTestCase {
	/**
	 * Empty info table, passed where a test supplies no keys.
	 */
	private final Hashtable<String, String> none = new Hashtable<String, String>();

	@Test
	public void adlantisIconsLoadAndReportAFailure() throws Exception {
		// The info JSON gives the position, whether text shows, the tablet flag and a text colour
		// parsed from a hex string.
		AdsAdlantisIcon icons = adlantis("{x:320,y:100,showText:yes,isTablet:no,textColor:'#FF0000'}");
		AdlantisIconAdSet set = AdlantisIconAdSet.last;
		assertEquals("pub", set.publisherId);
		AdlantisIconView view = set.views.get(0);
		// Each icon sits in a container added to the activity's content view.
		assertSame(activity.findViewById(android.R.id.content), view.getParent().getParent());
		assertEquals(Color.RED, view.textColor);
		// With showText yes, the icon takes the text-icon height rather than the plain icon
		// height.
		assertEquals(AdlantisIconView.getIconWidth(activity), view.getLayoutParams().width);
		assertEquals(AdlantisIconView.getTextIconHeight(activity), view.getLayoutParams().height);
		icons.showAds(none, 0);
		idle();
		assertEquals(1, set.loads);
		set.listeners.get(0).onFailedToReceiveAd(set);
		// A failed ad is reported through AdsWrapper with code 6.
		assertEquals(6, AdsWrapper.lastCode);
		icons.hideAds(none);
		idle();
		// Hiding makes the icons invisible and empties the set.
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertTrue(set.views.isEmpty());
	}

	@Test
	public void adlantisIconInfoMissingAKeyAddsNoIconAndHideStillDropsTheSet() throws Exception {
		// Without the showText and isTablet keys, no icon is added.
		AdsAdlantisIcon icons = adlantis("{x:100,y:100}");
		AdlantisIconAdSet set = AdlantisIconAdSet.last;
		assertTrue(set.views.isEmpty());
		icons.hideAds(none);
		idle();
		icons.add(new JSONObject("{x:100,y:100,showText:no,isTablet:no}"));
		idle();
		// After hiding, add builds a new set instead of reusing the old one.
		assertNotSame(set, AdlantisIconAdSet.last);
		assertEquals(1, AdlantisIconAdSet.last.views.size());
	}

	@Test
	public void adlantisHideDuringRequestWaitsForTheAd() throws Exception {
		AdsAdlantisIcon icons = adlantis("{x:100,y:100,showText:no,isTablet:no}");
		AdlantisIconAdSet set = AdlantisIconAdSet.last;
		View view = set.views.get(0);
		icons.showAds(none, 0);
		idle();
		// A hide during an outstanding load is held back: the icon stays visible until the ad
		// arrives, reporting code 0, and is hidden only then.
		icons.hideAds(none);
		idle();
		assertEquals(View.VISIBLE, view.getVisibility());
		set.listeners.get(0).onReceiveAd(set);
		assertEquals(0, AdsWrapper.lastCode);
		idle();
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertTrue(set.views.isEmpty());
	}

	@Test
	@Config(qualifiers = "large")
	public void adlantisTabletIconIsScaled() throws Exception {
		adlantis("{x:100,y:100,showText:no,isTablet:yes}");
		AdlantisIconView view = AdlantisIconAdSet.last.views.get(0);
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		// Expected scale is 114 pixels per 960 of screen height over a 57 dp icon; e.g. a screen
		// 960 pixels high at density 1 gives 114 / 57 = 2.
		float scale = 114f * m.heightPixels / 960 / (57 * m.density);
		assertNotEquals(1f, scale, 0.01f);
		assertEquals(scale, view.getScaleX(), 0.001f);
		// Height follows the scaled icon height, truncated to an int; text colour falls back to
		// black when none is given.
		assertEquals((int) (AdlantisIconView.getIconHeight(activity) * scale), view.getLayoutParams().height);
		assertEquals(Color.BLACK, view.textColor);
	}

	@Test
	public void adstirBannerIsAddedAndRemoved() {
		AdsAdstir adstir = adstir();
		// Size 1 puts an ad view into a new window, with media and spot taken from the developer
		// info (frame number 3).
		adstir.showAds(info("AdstirSizeEnum", "1"), AdsWrapper.POS_BOTTOM);
		idle();
		assertEquals("media", AdstirMraidView.media);
		assertEquals(3, AdstirMraidView.spot);
		ViewGroup banner = (ViewGroup) windows().get(windows().size() - 1);
		assertTrue(banner.getChildAt(0) instanceof AdstirMraidView);
		adstir.hideAds(none);
		idle();
		// Hiding removes the banner window.
		assertFalse(windows().contains(banner));
	}

	@Test
	@Config(qualifiers = "large")
	public void adstirTabletSizeScalesTheBanner() {
		adstir().showAds(info("AdstirSizeEnum", "2"), AdsWrapper.POS_TOP);
		idle();
		View ad = ((ViewGroup) windows().get(windows().size() - 1)).getChildAt(0);
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		// Tablet size scales by 100 pixels per 960 of height over 50 dp; e.g. 1920 pixels at
		// density 2 gives 200 / 100 = 2.
		assertEquals(100f * m.heightPixels / 960 / (50 * m.density), ad.getScaleX(), 0.001f);
		assertNotEquals(1f, ad.getScaleX(), 0.01f);
	}

	@Test
	public void adstirWithoutANumericSizeShowsNoBanner() {
		AdsAdstir adstir = adstir();
		int windows = windows().size();
		// A missing size, a non-numeric size and an adapter never given a frame number each add no
		// window.
		adstir.showAds(none, AdsWrapper.POS_BOTTOM);
		adstir.showAds(info("AdstirSizeEnum", "big"), AdsWrapper.POS_BOTTOM);
		new AdsAdstir(activity).showAds(info("AdstirSizeEnum", "1"), AdsWrapper.POS_BOTTOM); // no frame number yet
		idle();
		assertEquals(windows, windows().size());
	}

	@Test
	public void greeShowsOffersInterstitialsAndSendsActions() throws Exception {
		AdsGREEAdsReward gree = new AdsGREEAdsReward(activity);
		Hashtable<String, String> dev = info("siteID", "site");
		dev.put("siteKey", "key");
		dev.put("useSandbox", "no");
		gree.configDeveloperInfo(dev);
		assertEquals("site", GreeAdsReward.siteId);
		assertEquals("key", GreeAdsReward.siteKey);
		assertFalse(GreeAdsReward.sandbox);
		// Media ids arrive as strings and are parsed to integers.
		gree.showOfferwall(new JSONObject("{mediaID:'5',identifier:'user'}"));
		assertEquals(5, GreeAdsReward.offerwallMediaId);
		assertEquals("user", GreeAdsReward.offerwallIdentifier);
		gree.showInterstitial(new JSONObject("{mediaID:'6',identifier:'user'}"));
		assertEquals(6, GreeAdsReward.interstitialMediaId);
		// Interstitial events report codes 0 (will appear), 1 (did appear), 2 (did close) and 6
		// (load failed), each naming this adapter.
		GreeAdsReward.interstitialListener.onGreeAdsRewardInterstitialViewWillAppear();
		assertEquals(0, AdsWrapper.lastCode);
		GreeAdsReward.interstitialListener.onGreeAdsRewardInterstitialViewDidAppear();
		assertEquals(1, AdsWrapper.lastCode);
		GreeAdsReward.interstitialListener.onGreeAdsRewardInterstitialViewDidClose();
		assertEquals(2, AdsWrapper.lastCode);
		GreeAdsReward.interstitialListener.onGreeAdsRewardInterstitialLoadFailed();
		assertEquals(6, AdsWrapper.lastCode);
		assertSame(gree, AdsWrapper.lastAdapter);
		gree.sendAction(new JSONObject("{campaignID:c,advertisement:ad,callbackURL:'http://cb',identifier:user}"));
		assertEquals("c", GreeAdsReward.actionCampaignId);
		assertEquals("ad", GreeAdsReward.actionAdvertisement);
		assertEquals("http://cb", GreeAdsReward.actionCallbackUrl);
		assertEquals("user", GreeAdsReward.actionIdentifier);
	}

	@Test
	public void greeSandboxIsYesInAnyCaseAndOffWhenAbsent() {
		// Sandbox is on for yes in any letter case, and off when the key is absent.
		new AdsGREEAdsReward(activity).configDeveloperInfo(info("useSandbox", "YeS"));
		assertTrue(GreeAdsReward.sandbox);
		new AdsGREEAdsReward(activity).configDeveloperInfo(info("siteID", "site"));
		assertFalse(GreeAdsReward.sandbox);
	}

	@Test
	public void greeActionLeavesAbsentOptionalFieldsNull() throws Exception {
		// Preset values show that absent optional fields are written as null rather than left as
		// they were.
		GreeAdsReward.actionCallbackUrl = GreeAdsReward.actionIdentifier = "old";
		new AdsGREEAdsReward(activity).sendAction(new JSONObject("{campaignID:c,advertisement:ad}"));
		assertEquals("c", GreeAdsReward.actionCampaignId);
		assertNull(GreeAdsReward.actionCallbackUrl);
		assertNull(GreeAdsReward.actionIdentifier);
	}

	private AdsAdlantisIcon adlantis(String icon) throws Exception {
		AdsAdlantisIcon icons = new AdsAdlantisIcon(activity);
		icons.configDeveloperInfo(info("AdlantisPublisherID", "pub"));
		icons.add(new JSONObject(icon));
		// idle lets the posted icon creation run before the test looks for views.
		idle();
		return icons;
	}

	private AdsAdstir adstir() {
		AdsAdstir adstir = new AdsAdstir(activity);
		Hashtable<String, String> dev = info("AdstirMediaID", "media");
		dev.put("AdstirFrameNo", "3");
		adstir.configDeveloperInfo(dev);
		return adstir;
	}

	private List<View> windows() {
		// Views added through the activity's window manager, where banners get windows of their
		// own.
		return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(WindowManager.class))).getViews();
	}

	private static Hashtable<String, String> info(String key, String value) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put(key, value);
		return info;
	}
}
