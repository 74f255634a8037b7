/*
 * Exercises AppActivity and the screen-facing parts of CommonFunction under Robolectric: the setup
 * done at launch, the rating prompt, device facts, dialog ads, the house icon, the in-app browser,
 * the back key and the sharing paths. Most checks read the activities that were started, through
 * nextStartedActivity, or the state of shadowed views and dialogs. Calls that post work to the UI
 * thread are followed by idle so that their effects can be seen. The helpers at the end set up
 * state the tests depend on: registered packages, ACTION_SEND handlers, the shared WebView, and
 * the icon's gravity.
 */
package com.galridex.pakupakuland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.MyFacebook;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.galridex.gameengine.CommonFunction;
import com.galridex.gameengine.MyWebView;
import com.galridex.gameengine.WebViewIcon;
import com.jirbo.adcolony.AdColony;
import com.sbstrm.appirater.Appirater;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AppActivityTest extends GameTestCase {
	/**
	 * Store page that the rating prompt, rateApp and store links in the browser are expected to
	 * open.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.galridex.pakupakuland";

	@Test
	public void startSetsUpAndHandsTheLifecycleOnToCommonFunction() {
		// The single launch from GameTestCase counts as one launch for the rating prompt.
		assertEquals(1, activity.getSharedPreferences(Appirater.PREFS_NAME, Context.MODE_PRIVATE).getInt(Appirater.KEY_LAUNCHES, 0));
		assertSame(activity, PluginWrapper.sContext);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), PluginWrapper.sGLSurfaceView);
		// Launch also starts a service in the com.android.vending package.
		assertEquals("com.android.vending", shadowOf(activity).getNextStartedService().getPackage());
		// Clearing the active session shows that creating a second activity sets one up again.
		Session.setActiveSession(null);
		ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class).setup();
		assertNotNull(Session.getActiveSession());
		assertFalse(AdColony.paused);
		CommonFunction.initFacebook(true);
		Bundle saved = new Bundle();
		// Pausing pauses AdColony, and saving state writes the Facebook access token under the
		// session token key.
		second.pause().saveInstanceState(saved);
		assertTrue(AdColony.paused);
		assertEquals(CommonFunction.getFacebookAccessToken(), saved.getString("com.facebook.Session.token"));
		UiLifecycleHelper helper = MyFacebook.getInstance().getUiLifecycleHelper();
		// A pending share-dialog call is cleared when the activity gets a result with the dialog's
		// request code, so activity results reach the Facebook lifecycle helper.
		helper.trackPendingDialogCall(new FacebookDialog.ShareDialogBuilder(second.get()).build().present());
		second.get().onActivityResult(FacebookDialog.PendingCall.REQUEST_CODE, Activity.RESULT_OK, null);
		assertNull(helper.pendingCall);
		second.stop().destroy();
	}

	@Test
	public void appiraterAsksFromTheThirdLaunchAndRateAppOpensTheStore() {
		// The second launch makes the count 2 and still shows no prompt; the third launch shows
		// it.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AppActivity third = Robolectric.buildActivity(AppActivity.class).setup().get();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		// Accepting opens the store page once the posted click work has run.
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(STORE, shadowOf(third).getNextStartedActivity().getDataString());
		CommonFunction.rateApp();
		Intent store = shadowOf(third).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
	}

	@Test
	public void deviceAndAppFacts() {
		assertEquals("com.galridex.pakupakuland", CommonFunction.getPackageName());
		// These values are what the test configuration yields for locale, version name and OS
		// level.
		assertEquals("English (United States)", CommonFunction.getApplicationLanguage());
		assertEquals("1.0", CommonFunction.getPackageVersion());
		assertEquals("15", CommonFunction.getOSVersion());
		ShadowBuild.setModel("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234");
		// Model names are cut to 25 characters: the 30-character model keeps only its first 25.
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXY", CommonFunction.getModelName());
		long now = System.currentTimeMillis() / 1000;
		// getCurrentTime is in seconds, so it is compared with the clock divided by 1000, allowing
		// one second of drift.
		assertTrue(Math.abs(CommonFunction.getCurrentTime() - now) <= 1);
		assertFalse(CommonFunction.isTablet());
		// Installed packages are found by name through the package manager.
		install("com.example.other");
		assertTrue(CommonFunction.isAppInstalled("com.example.other"));
		assertFalse(CommonFunction.isAppInstalled("com.example.missing"));
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenIsATablet() {
		// The large screen qualifier is what makes isTablet true.
		assertTrue(CommonFunction.isTablet());
	}

	@Test
	public void dialogAdInstallOpensTheLinkAndCancelOnlyCloses() {
		CommonFunction.showDialogAds("Title", "Desc", "Cancel", "Install", "example.com/app");
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(ad).getTitle().toString());
		assertEquals("Desc", shadowOf(ad).getMessage().toString());
		assertEquals("Cancel", ad.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Cancel closes the dialog and starts nothing.
		ad.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ad.isShowing());
		assertNull(nextStartedActivity());
		CommonFunction.showDialogAds("Title", "Desc", "Cancel", "Install", "example.com/app");
		ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Install", ad.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("http://example.com/app", nextStartedActivity().getDataString());
	}

	@Test
	public void houseIconShowsHidesMovesAndOpensLinksOutside() {
		CommonFunction.initWebViewIcon();
		WebViewIcon icon = WebViewIcon.getInstance();
		// The icon is created hidden and becomes visible only on showWebViewIcon.
		assertEquals(View.INVISIBLE, icon.getVisibility());
		CommonFunction.showWebViewIcon();
		assertEquals(View.VISIBLE, icon.getVisibility());
		CommonFunction.hideWebViewIcon();
		assertEquals(View.INVISIBLE, icon.getVisibility());
		// Gravity 1 pins the icon's container to the top, and 0 pins it to the bottom.
		CommonFunction.setWebViewGravity(1);
		assertEquals(Gravity.TOP, iconGravity(icon));
		CommonFunction.setWebViewGravity(0);
		assertEquals(Gravity.BOTTOM, iconGravity(icon));
		// An http link tapped in the icon is taken from the WebView and opened with ACTION_VIEW; a
		// local file URL starts no activity.
		assertTrue(shadowOf(icon).getWebViewClient().shouldOverrideUrlLoading(icon, "http://example.com/game"));
		Intent out = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("http://example.com/game", out.getDataString());
		shadowOf(icon).getWebViewClient().shouldOverrideUrlLoading(icon, "file:///sdcard/ad.html");
		assertNull(nextStartedActivity());
	}

	@Test
	public void unknownIconGravityChangesNothing() {
		CommonFunction.initWebViewIcon();
		CommonFunction.setWebViewGravity(1);
		// A value such as 7 leaves the previous gravity in place.
		CommonFunction.setWebViewGravity(7);
		assertEquals(Gravity.TOP, iconGravity(WebViewIcon.getInstance()));
	}

	@Test
	public void inAppBrowserOpensPreloadsHidesAndSendsStoreLinksToTheStore() {
		WebView web = browser();
		// true opens the URL inside the app, making the browser visible and loading the page.
		CommonFunction.openUrl("http://example.com/a", true);
		assertTrue(CommonFunction.isWebViewVisible());
		assertEquals("http://example.com/a", shadowOf(web).getLastLoadedUrl());
		CommonFunction.hideWebView();
		assertFalse(CommonFunction.isWebViewVisible());
		// Preloading loads the page but keeps the browser hidden until showPreLoadedUrl.
		CommonFunction.preLoadUrl("http://example.com/b");
		assertTrue(CommonFunction.isUrlPreLoaded());
		assertFalse(CommonFunction.isWebViewVisible());
		assertEquals("http://example.com/b", shadowOf(web).getLastLoadedUrl());
		CommonFunction.showPreLoadedUrl();
		assertTrue(CommonFunction.isWebViewVisible());
		// Ordinary links stay in the in-app browser; a store page link returns true and is sent
		// out as an activity.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/c"));
		assertNull(nextStartedActivity());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, STORE));
		assertEquals(STORE, nextStartedActivity().getDataString());
	}

	@Test
	public void openUrlOutsideTheAppStartsAView() {
		browser();
		// false sends the URL out with ACTION_VIEW and leaves the browser hidden.
		CommonFunction.openUrl("http://example.com/a", false);
		assertFalse(CommonFunction.isWebViewVisible());
		Intent view = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/a", view.getDataString());
	}

	@Test
	public void backKeyGoesBackThenClosesTheBrowserAndRefocusesTheGame() {
		WebView web = browser();
		CommonFunction.openUrl("http://example.com/a", true);
		// a WebView under Robolectric refuses requestFocus, so give it the focus a tap would
		ReflectionHelpers.callInstanceMethod(View.class, web, "handleFocusGainInternal",
				ClassParameter.from(int.class, View.FOCUS_DOWN), ClassParameter.from(Rect.class, null));
		// The browser now holds focus, taken from the game's GL view.
		assertFalse(Cocos2dxGLSurfaceView.getInstance().isFocused());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// While the page has history, back goes back one step and the browser stays open; without
		// history it closes the browser and hands focus back to the GL view.
		shadowOf(web).setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(CommonFunction.isWebViewVisible());
		shadowOf(web).setCanGoBack(false);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(CommonFunction.isWebViewVisible());
		assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
	}

	@Test
	public void shareOpensAChooserWithTextAndImageFile() throws Exception {
		// A 4x4 PNG on disk gives the share an image whose size can be checked afterwards.
		File png = File.createTempFile("shot", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CommonFunction.initGameShare();
		CommonFunction.setGameShareInfo("Title", "Desc", "http://u", png.getPath());
		// showGameShare sets the shared flag and starts a chooser titled with the share title.
		CommonFunction.showGameShare();
		assertTrue(CommonFunction.isGameShared());
		Intent chooser = nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Title", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is the description and the URL joined by a space.
		assertEquals("Desc http://u", share.getStringExtra(Intent.EXTRA_TEXT));
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The attached image keeps its 4-pixel height.
		assertEquals(4, BitmapFactory.decodeFile(image.getPath()).getHeight()); // not scaled up
		CommonFunction.resetGameShared();
		assertFalse(CommonFunction.isGameShared());
	}

	@Test
	public void mailShareGoesToGmail() {
		client("image/*", "com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
		CommonFunction.initGameShare();
		CommonFunction.setGameShareInfo("Title", "Desc", "http://u", "");
		CommonFunction.showGameShareMail();
		Intent mail = nextStartedActivity();
		assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
		assertEquals("Desc http://u", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(CommonFunction.isGameShared());
	}

	@Test
	public void twitterAndLineWithoutClientOpenTheStoreAndClearTheShareFlag() {
		// showGameShare is called first so that the shared flag is set and its clearing can be
		// seen.
		CommonFunction.setGameShareInfo("Title", "Desc", "http://u", "");
		CommonFunction.showGameShare();
		nextStartedActivity();
		assertTrue(CommonFunction.isGameShared());
		CommonFunction.showGameShareTwitter();
		// With no client able to take the post, each share opens that client's market page and
		// clears the flag.
		assertEquals("market://details?id=com.twitter.android", nextStartedActivity().getDataString());
		assertFalse(CommonFunction.isGameShared());
		CommonFunction.showGameShare();
		nextStartedActivity();
		CommonFunction.showGameShareLine();
		assertEquals("market://details?id=jp.naver.line.android", nextStartedActivity().getDataString());
		assertFalse(CommonFunction.isGameShared());
	}

	@Test
	public void twitterSharesThroughAnInstalledClient() {
		// An installed client that answers text/plain ACTION_SEND receives the text directly.
		client("text/plain", "com.twitter.android", "com.twitter.android.PostActivity");
		CommonFunction.initGameShare();
		CommonFunction.setGameShareInfo("Title", "Desc", "http://u", "");
		CommonFunction.showGameShareTwitter();
		Intent tweet = nextStartedActivity();
		assertEquals("com.twitter.android.PostActivity", tweet.getComponent().getClassName());
		assertEquals("Desc http://u", tweet.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(CommonFunction.isGameShared());
	}

	@Test
	public void facebookShareUsesTheWebSharerOrTheAppDialog() {
		CommonFunction.initGameShare();
		CommonFunction.setGameShareInfo("Title", "Desc", "http://u", "http://img/p.png");
		// Without the Facebook app the share opens the web sharer with the description in the u
		// parameter. Once com.facebook.katana is installed, it goes through the app's share dialog
		// with the link and picture.
		CommonFunction.showGameShareFacebook();
		assertTrue(nextStartedActivity().getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u=Desc"));
		install("com.facebook.katana");
		CommonFunction.showGameShareFacebook();
		FacebookDialog dialog = MyFacebook.getInstance().getUiLifecycleHelper().pendingCall.dialog;
		assertEquals("http://u", dialog.link);
		assertEquals("http://img/p.png", dialog.picture);
		assertTrue(CommonFunction.isGameShared());
	}

	private static int iconGravity(WebViewIcon icon) {
		// The icon's parent carries the FrameLayout parameters whose gravity setWebViewGravity
		// changes.
		return ((FrameLayout.LayoutParams) ((View) icon.getParent()).getLayoutParams()).gravity;
	}

	private WebView browser() {
		CommonFunction.initWebView();
		// initWebView builds the shared browser; the tests then drive its WebView directly.
		return MyWebView.getInstance().myWebView;
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// Registering the package lets isAppInstalled and the app-specific share paths find it.
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private void client(String type, String pkg, String name) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = pkg;
		app.activityInfo.name = name;
		app.activityInfo.applicationInfo = new ApplicationInfo();
		app.activityInfo.applicationInfo.packageName = pkg;
		// The resolve info is tied to an ACTION_SEND intent of the given type, which is how the
		// share paths look for a client.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), app);
	}
}
