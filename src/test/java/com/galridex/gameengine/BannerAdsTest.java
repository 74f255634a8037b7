/*
 * Checks through CommonFunction's static calls how each banner-type ad is placed, shown and hidden
 * on the activity from GameTestCase: Adfurikun slots and its pop-up, the AdStir wide banner and
 * icons, the i-mobile native title and the WebView icon ads. Expected sizes come from a 640-wide
 * design scaled by screen width on default phones, and from a 960-high one scaled by height under
 * the "large" qualifier. Tests that use static slot arrays reset their counters and arrays first,
 * because those statics outlive a single test.
 */
package com.galridex.gameengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad_stir.icon.IconView;
import com.ad_stir.webview.AdstirMraidView;
import com.galridex.pakupakuland.GameTestCase;

import java.util.Arrays;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class BannerAdsTest extends GameTestCase {

	/**
	 * Pixel size of the default display, from which the expected sizes are computed.
	 */
	private DisplayMetrics screen() {
		DisplayMetrics m = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(m);
		return m;
	}

	private static ViewGroup.MarginLayoutParams params(View view) {
		return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
	}

	/**
	 * Resets the static slot counter and array first, so the two banners take slots 0 and 1; slot
	 * 1 is the one the 1-based calls address as 2.
	 */
	private static AdfurikunLayout addAdfurikunBanner() {
		Adfurikun.myViewCount = 0;
		Arrays.fill(Adfurikun.myAdfurikunViewArray, null);
		CommonFunction.initAdfurikun();
		CommonFunction.addAdfurikun("space1", 320, 100, 320, 50);
		CommonFunction.addAdfurikun("space2", 320, 200, 320, 50);
		return Adfurikun.myAdfurikunViewArray[1];
	}

	@Test
	public void adfurikunBannerSlotsShowAndHideScaledByWidthOnPhones() {
		AdfurikunLayout second = addAdfurikunBanner();
		assertEquals("space2", second.appKey);
		assertEquals(View.INVISIBLE, second.getVisibility());
		CommonFunction.showAdfurikun(2);
		assertEquals(View.VISIBLE, second.getVisibility());
		// Showing slot 2 leaves the banner in slot 1 hidden.
		assertEquals(View.INVISIBLE, Adfurikun.myAdfurikunViewArray[0].getVisibility());
		CommonFunction.hideAdfurikun(2);
		assertEquals(View.INVISIBLE, second.getVisibility());
		// E.g. a 480-pixel-wide screen gives scale 0.75, so the 320 x 50 banner becomes 240 x 37,
		// with 37.5 cut to 37 by the int cast.
		float scale = screen().widthPixels / 640f;
		assertEquals((int) (320 * scale), params(second).width);
		assertEquals((int) (50 * scale), params(second).height);
	}

	@Test
	@Config(qualifiers = "large")
	public void adfurikunBannerIsScaledByHeightOnTablets() {
		AdfurikunLayout second = addAdfurikunBanner();
		// E.g. a 1280-pixel-high screen gives scale 1.333, so 320 x 50 becomes 426 x 66 after the
		// int casts.
		float scale = screen().heightPixels / 960f;
		assertEquals((int) (320 * scale), params(second).width);
		assertEquals((int) (50 * scale), params(second).height);
	}

	@Test
	public void adfurikunInterstitialPopsUpOverTheGameAndCloses() {
		// The same reset for the pop-up slots, so the interstitial takes slot 0.
		AdfurikunPopView.myViewCount = 0;
		Arrays.fill(AdfurikunPopView.myPopViewArray, null);
		CommonFunction.initAdfurikunInterstitial("publish");
		FrameLayout pop = AdfurikunPopView.myPopViewArray[0];
		assertSame(activity.findViewById(android.R.id.content), pop.getParent());
		assertEquals("publish", ((AdfurikunLayout) pop.getChildAt(0)).appKey);
		assertEquals(View.INVISIBLE, pop.getVisibility());
		CommonFunction.showAdfurikunInterstitial();
		assertEquals(View.VISIBLE, pop.getVisibility());
		// Child 1 is the close button, added after the ad at child 0; clicking it hides the whole
		// layer.
		pop.getChildAt(1).performClick();
		assertEquals(View.INVISIBLE, pop.getVisibility());
	}

	@Test
	public void adStirBannerShowsHidesAndIsRemoved() {
		CommonFunction.initAdStir();
		CommonFunction.showAdStirBanner("media", "5", "top", 100);
		assertEquals("media", AdstirMraidView.media);
		assertEquals(5, AdstirMraidView.spot);
		View banner = AdstirWideBanner.myLayout.getChildAt(0);
		// The 100 top offset is in 640-wide design units, so it is scaled by screen width like the
		// sizes.
		assertEquals((int) (100 * screen().widthPixels / 640f), params(banner).topMargin);
		CommonFunction.showAdStirAds(false);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		CommonFunction.showAdStirAds(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		CommonFunction.removeAdStir();
		assertEquals(0, AdstirWideBanner.myLayout.getChildCount());
	}

	@Test
	public void adStirBannerSpotThatIsNotANumberFallsBackToZero() {
		CommonFunction.initAdStir();
		CommonFunction.showAdStirBanner("media", "five", "bottom", 0);
		// A spot string that does not parse as a number gives spot 0.
		assertEquals(0, AdstirMraidView.spot);
	}

	@Test
	@Config(qualifiers = "large")
	public void adStirBannerIsScaledByHeightOnTablets() {
		CommonFunction.initAdStir();
		CommonFunction.showAdStirBanner("media", "5", "top", 100);
		View banner = AdstirWideBanner.myLayout.getChildAt(0);
		DisplayMetrics m = screen();
		// The expected scale is the height-scaled 500 design units divided by 250 dp in pixels;
		// e.g. height 1280 and density 2 give 666.67 / 500 = 1.333.
		float scale = m.heightPixels * 500 / 960f / (250 * activity.getResources().getDisplayMetrics().density);
		assertEquals(scale, banner.getScaleX(), 0.001f);
		assertEquals((int) (100 * m.heightPixels / 960f), params(banner).topMargin);
	}

	@Test
	public void adStirIconsShowHideAndAreRemoved() {
		CommonFunction.initAdStirIcon();
		CommonFunction.addAdStirIcon("media", "3", "bottom", 4, 0, 100);
		assertEquals(3, IconView.spot);
		assertEquals(4, IconView.iconCount);
		View icons = AdstirIcon.myLayout.getChildAt(0);
		// Calls the listener the icon view registered, as the SDK would once the icons arrive.
		IconView.listener.onReceived((IconView) icons);
		CommonFunction.showAdStirIcon(false);
		assertEquals(View.INVISIBLE, icons.getVisibility());
		CommonFunction.showAdStirIcon(true);
		assertEquals(View.VISIBLE, icons.getVisibility());
		CommonFunction.removeAdStirIcon();
		assertEquals(0, AdstirIcon.myLayout.getChildCount());
	}

	@Test
	public void imobileNativeAdTitleIsShownInTheGameFont() {
		CommonFunction.InitImobileNativeAds("uid", "mid", "sid", 10);
		// Hands one native ad titled "title" to the listener, as the SDK would once the data
		// arrives.
		ImobileSdkAd.nativeListener.onNativeAdDataReciveCompleted(Arrays.asList(new ImobileSdkAdsNativeAdData("title")));
		CommonFunction.showImobileNativeAds(true);
		TextView title = CommonFunction.myImobileNativeAds.myImobileNativeAdsTextView;
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("title", title.getText().toString());
		assertNotNull(title.getTypeface());
		assertEquals(Color.WHITE, title.getCurrentTextColor());
		CommonFunction.showImobileNativeAds(false);
		assertEquals(View.INVISIBLE, title.getVisibility());
	}

	@Test
	public void iconAdsInWebViewShowAndHideByIndexScaledByWidthOnPhones() {
		CommonFunction.initIconAdsInWebView();
		CommonFunction.setIconAdsInWebViewUrl("http://ads.example/icons", 1);
		CommonFunction.setIconAdsInWebViewSize(250, 130, 0);
		CommonFunction.setIconAdsNumOfIcons(3, 1); // 375 x 130
		CommonFunction.setIconAdsInWebViewPos(200, 300, 0);
		CommonFunction.setIconAdsInWebViewPos(450, 120, 1);
		WebViewIconAds icons = CommonFunction.myWebViewIconAds[1];
		assertEquals("http://ads.example/icons", shadowOf(icons).getLastLoadedUrl());
		float w = screen().widthPixels / 640f; // each slot keeps its own size
		assertEquals((int) (250 * w), params(CommonFunction.myWebViewIconAds[0]).width);
		// The left margin is x minus half the width, both scaled: 200 − 125 on the 640-wide
		// design.
		assertEquals((int) (200 * w - 125 * w), params(CommonFunction.myWebViewIconAds[0]).leftMargin);
		assertEquals((int) (375 * w), params(icons).width);
		assertEquals((int) (130 * w), params(icons).height);
		// 187.5 is half of 375, the width of three icons.
		assertEquals((int) (450 * w - 187.5f * w), params(icons).leftMargin);
		CommonFunction.showIconAdsInWebView(1);
		assertEquals(View.VISIBLE, icons.getVisibility());
		assertEquals(View.INVISIBLE, CommonFunction.myWebViewIconAds[0].getVisibility());
		CommonFunction.hideIconAdsInWebView(1);
		assertEquals(View.INVISIBLE, icons.getVisibility());
		assertTrue(shadowOf(icons).getWebViewClient().shouldOverrideUrlLoading(icons, "file:///sdcard/ad.html"));
		assertNull(nextStartedActivity()); // only web and store links open outside
	}

	@Test
	@Config(qualifiers = "large")
	public void iconAdsInWebViewAreSizedByHeightAndScaledOnTablets() {
		CommonFunction.initIconAdsInWebView();
		CommonFunction.setIconAdsNumOfIcons(2, 0); // 125 x 130 an icon
		CommonFunction.setIconAdsInWebViewPos(320, 100, 0);
		WebViewIconAds icons = CommonFunction.myWebViewIconAds[0];
		int h = screen().heightPixels;
		// Integer arithmetic here: with h = 1280, 250 * 1280 / 960 = 333 and 130 * 1280 / 960 =
		// 173.
		assertEquals(250 * h / 960, params(icons).width);
		assertEquals(130 * h / 960, params(icons).height);
		// E.g. h = 1280 and density 2 give 1.8 * 1.333 / 2 = 1.2.
		float scale = 1.8f * h / 960 / activity.getResources().getDisplayMetrics().density;
		assertEquals(scale, icons.getScaleX(), 0.001f);
	}
}
