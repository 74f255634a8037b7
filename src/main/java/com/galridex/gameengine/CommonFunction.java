/*
 * Exposes static entry points that link the Cocos2d-x game to Android: device information, social
 * sharing, many ad SDKs, Google Play game services, in-app purchase and local notifications. init
 * must run first with the hosting Activity, because almost every method casts the shared Context
 * to Activity and posts view or SDK work through runOnUiThread. The Activity lifecycle and
 * activity results are passed on through onCreate to onDestroy and onActivityResult. Asynchronous
 * SDK outcomes are not returned to the caller. They land in static flags and counters that are
 * polled and then cleared with the matching reset method. Scheduled notifications are kept as
 * tag/ID pairs and mirrored into default SharedPreferences.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.video.APVideoListener;
import com.amoad.amoadsdk.video.APVideoLoadTriggerListener;
import com.amoad.amoadsdk.video.APVideoLPEventListener;
import com.amoad.amoadsdk.video.APVideoOnTriggerClickListener;
import com.amoad.amoadsdk.video.APVideoPrepareAdListener;
import com.amoad.amoadsdk.video.APVideoReward;
import com.amoad.amoadsdk.video.APVideoTrigger;
import com.appflood.AppFlood;
import com.galridex.pakupakuland.R;
import com.facebook.MyFacebook;
import com.facebook.widget.FacebookDialog;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.FullScreen;
import com.obteria.MyPlayServices;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.voyagegroup.android.appextradesdk.jar.AppExTradeSDK;
import jp.live_aid.aid.AdController;

import net.nend.android.NendAdInterstitial;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonFunction {
	/**
	 * Set once by init and read by nearly every method, mostly through an Activity cast, so it
	 * must be the hosting Activity and init must run before anything else here.
	 */
	static Context myContext;
	static Smart_Mad mySmartMad;
	public static Adfurikun adfurikun;
	public static AdfurikunPopView adfurikunPopView;
	public static AdfurikunMovie myAdfurikunMovieReward;
	public static ImobileNativeAds myImobileNativeAds;
	public static InGamePurchase IGPurchase;
	static MyPlayServices myPlayServices;
	static int AppID;
	static String SecurityCode;
	static Amazon myAmazon;
	static String myGameShareTitle, myGameShareDesc, myGameShareUrl,myGameShareImage;
	static boolean myIsGameShared;
	/**
	 * Next candidate notification ID, also used as the PendingIntent request code.
	 * cancelAllNotifications resets it to 0, so uniqueness comes from probing _notifList in
	 * scheduleNotification, not from counting upward.
	 */
	static int _notifID;
	/**
	 * One (tag, decimal ID string) pair per scheduled alarm, in scheduling order. Each change is
	 * serialized again into the "NotifList" preference so init can restore it.
	 */
	static List<Pair<String, String>> _notifList;

	
	/**
	 * Holds whatever the last availability change reported, for whichever zone sent it.
	 */
	public static boolean myAdColonyAvailableFlag = false;
	public static boolean myAdColonyShownFlag = false;
	/**
	 * Sum of successful V4VC reward amounts since the last resetAdColonyReward.
	 */
	public static int myAdColonyReward = 0;
	
	
	/**
	 * Set by the Unity Ads completion callback and cleared by showUnityAdsVideo and
	 * resetUnityAdsVideoShown.
	 */
	public static boolean myUnityAdsShownFlag = false;

	/**
	 * These four flags together encode the state read by getAppliPromotionVideoAdsStatus.
	 * resetAppliPromotionVideoAds clears all of them.
	 */
	public static boolean myAPPlaybackSuccess = false;
	public static boolean myAPClosedFlag = false;
	public static boolean myIsLoadingAP = false;
	public static boolean myHasClickedAPVideo = false;
	public static String myAPVideoTriggerID;
	public static String myAPVideoUserID;
	public static String myAPVideoSecretKey;
	public static APVideoTrigger mApTrigger;
	/**
	 * Status codes supplied by setAppliPromotionVideoStatus. Until it is called, all four hold the
	 * int default 0 and so compare equal.
	 */
	public static int APPLIPROMO_VIDEO_STATUS_NONE;
	public static int APPLIPROMO_VIDEO_STATUS_WAIT;
	public static int APPLIPROMO_VIDEO_STATUS_SUCCESS;
	public static int APPLIPROMO_VIDEO_STATUS_FAIL;

	/**
	 * Requires an Activity, since MyFacebook.init receives the context cast to Activity; it also
	 * creates IGPurchase, which onActivityResult uses without a null check.
	 */
	public static void init(Context pContext)
	{
		myContext = pContext;
		MyFacebook.getInstance().init((Activity) myContext);
		IGPurchase=new InGamePurchase();
		_notifList = new ArrayList<Pair<String, String>>();
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(pContext);
		String temp = sp.getString("NotifList", "");

		// The guard matters because "".split(":") yields one empty element, whose split(",") has
		// no index 1 and would throw.
		if (!temp.isEmpty())
		{
			// Example: a stored "DAILY,0:BONUS,1:" splits into "DAILY,0" and "BONUS,1"
			// (String.split drops the trailing empty piece), giving pairs (DAILY,"0") and
			// (BONUS,"1"). A tag that itself holds ',' or ':' would not survive this parse.
			String[] notifPair = temp.split(":");
			for (String s : notifPair) {
				String[] notif = s.split(",");
				_notifList.add(new Pair(notif[0], notif[1]));
			}
		}
		// The counter restarts at 0 on each launch; scheduleNotification then probes past any IDs
		// restored above.
		_notifID = 0;
	}

	public static void onCreate(Bundle savedInstanceState)
	{
		MyFacebook.getInstance().onCreate(savedInstanceState);
		// Points Unity Ads at the current Activity; onResume repeats this.
		UnityAds.changeActivity((Activity) myContext);

	}

	public static void onStart()
	{
		// myPlayServices exists only after initPlayServices, so lifecycle calls before that are
		// skipped.
		if(myPlayServices != null)
		{
			myPlayServices.onStart();
		}
		MyFacebook.getInstance().onStart();
	}

	public static void onStop()
	{
		if(myPlayServices != null)
		{
			myPlayServices.onStop();
		}
		MyFacebook.getInstance().onStop();
	}

	public static void onResume()
	{
        UnityAds.changeActivity((Activity)myContext);

        // AdColony.resume here pairs with AdColony.pause in onPause.
        AdColony.resume((Activity) myContext);
        
		// The reward-movie object exists only after InitAdfurikunReward, so its lifecycle
		// forwarding is skipped until then.
		if(myAdfurikunMovieReward != null) {
			myAdfurikunMovieReward.mReward.onResume();
		}
	}

	public static void onPause()
	{
		AdColony.pause();
		
		if(myAdfurikunMovieReward != null) {
			myAdfurikunMovieReward.mReward.onPause();
		}
	}

	public static void onDestroy()
	{
        MyFacebook.getInstance().onDestroy();
		if(myAdfurikunMovieReward != null) {
			myAdfurikunMovieReward.mReward.onDestroy();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The same result is handed to Play services (if set up), the purchase helper and Facebook
		// in that order. Each receives every request code.
		if(myPlayServices != null)
		{
			myPlayServices.onActivityResult(requestCode, resultCode, data);
		}
		IGPurchase.onActivityResult(requestCode, resultCode, data);
		MyFacebook.getInstance().onActivityResult(requestCode, resultCode, data);

	}
	public static void onSaveInstanceState(Bundle onSaveInstanceState) {
		MyFacebook.getInstance().onSaveInstanceState(onSaveInstanceState);
	}

	public static String getPackageName()
	{
		return Cocos2dxHelper.getCocos2dxPackageName();
	}

	public static String getApplicationLanguage()
	{
		// Returns the locale's human-readable display name, such as "English (United States)", not
		// a language code.
		return myContext.getResources().getConfiguration().locale.getDisplayName();
	}

	public static String getPackageVersion()
	{
		String packageVersion = "";
		try
		{
			// Reads versionName with flags 0. Any exception leaves the initial "" in place, so
			// callers get an empty string instead of an error.
			packageVersion = myContext.getPackageManager().getPackageInfo(Cocos2dxHelper.getCocos2dxPackageName(),
												 0).versionName;
		}
		catch(Exception e)
		{
			e.getMessage();
		}
		return packageVersion;
	}

	public static String getOSVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static String getModelName()
	{
		// Caps the model at 25 characters. A 30-character model returns its first 25; a
		// 25-character one returns the same text through substring.
		if(Build.MODEL.length() >= 25)
		{
			return Build.MODEL.substring(0, 25);
		}
		else
		{
			return Build.MODEL;
		}
	}

	public static long getCurrentTime()
	{
		// Whole seconds since the epoch, truncated; for example 5,999 ms becomes 5.
		return System.currentTimeMillis() / 1000;
	}

	public static boolean isTablet()
	{
		// Masks out the screen-size bucket and compares it against LARGE, so both large and xlarge
		// layouts count as tablets.
		return (myContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					   >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}



	public static boolean isAppInstalled(String appName)
	{
		// Scans every installed package and returns true at the first exact package-name match
		// (compareTo == 0). Otherwise it returns false after the full list.
		List<PackageInfo> packs = myContext.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++)
		{
			PackageInfo p = packs.get(i);
			if (p.packageName.compareTo(appName) != 0)
			{
				continue;
			}
			return true;
		}
		return false;
	}

	/**
	 * Builds the dialog on the UI thread, since Android views may only be touched there.
	 */
	public static void showDialogAds(String title, String desc, String cancelBtnText, String installBtnText, String link)
	{
		((Activity)myContext).runOnUiThread(new DialogAdsRunnable(desc, title, installBtnText, cancelBtnText, link));
	}

	public static void initWebViewIcon()
	{
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// The icon is created on the UI thread. showWebViewIcon, hideWebViewIcon and
				// setWebViewGravity reach it through WebViewIcon.getInstance(), so they assume
				// this has already run.
				WebViewIcon webViewIcon = new WebViewIcon(myContext);
				webViewIcon.init((Activity) myContext,Gravity.BOTTOM);
			}
		});

	}
	
	public static void showWebViewIcon()
	{
		// Unlike the init methods, show and hide call the icon directly on the caller's thread.
		WebViewIcon.getInstance().show();
	}
	
	public static void hideWebViewIcon()
	{
		WebViewIcon.getInstance().hide();
	}
	public static void setWebViewGravity(int gravity){
		// Gravity code 0 maps to BOTTOM and 1 to TOP. Any other value leaves the gravity
		// unchanged.
		if(gravity==0){
			WebViewIcon.getInstance().setGravity(Gravity.BOTTOM);
		}
		else if(gravity==1){
			WebViewIcon.getInstance().setGravity(Gravity.TOP);
		}
	}
	public static void initWebView(){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				MyWebView webView = new MyWebView(myContext);
				// Creates the in-app web view whose instance openUrl, preLoadUrl and the
				// visibility check reach through MyWebView.getInstance().
				webView.init((Activity) myContext);
			}
		});

	}
	public static void hideWebView(){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				MyWebView.getInstance().removeView();
			}
		});
		
	}
	public static boolean isWebViewVisible(){
		// Reads the view's visibility directly on the calling thread, without posting to the UI
		// thread.
		return MyWebView.getInstance().myWebView.getVisibility() == View.VISIBLE;
	}
	
	public static void openUrl(String pUrl,boolean pInAppBrowser)
	{
		// true opens the URL in the in-app MyWebView. false sends an ACTION_VIEW intent so an
		// installed app that handles the URL opens it.
		if (pInAppBrowser)
		{
			MyWebView.getInstance().openUrl(pUrl);
		}
		else
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(pUrl));
			myContext.startActivity(i);
		}
	}
	/**
	 * Meant to run before isUrlPreLoaded is polled and showPreLoadedUrl is called. The load is
	 * posted to the UI thread, so the preloaded state is not set when this returns.
	 */
	public static void preLoadUrl(final String pUrl){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{

				MyWebView.getInstance().preLoadUrl(pUrl);
			}
		});

	}
	public static boolean isUrlPreLoaded(){
		return MyWebView.getInstance().isUrlPreloaded();
	}
	public static void showPreLoadedUrl(){
		MyWebView.getInstance().showPreLoadedUrl();
	}
	
	public static void initGameShare()
	{
		// Clears the shared flag before a new share attempt; resetGameShared does the same.
		myIsGameShared = false;
	}
	public static void setGameShareInfo(String title,String desc,String url, String image)
	{
		// Title, description, URL and image are read by every showGameShare* method; the image may
		// be a file path, an asset name or, for Facebook, an http(s) URL.
		myGameShareTitle=title;
		myGameShareDesc=desc;
		myGameShareUrl=url;
		myGameShareImage = image;
	}
	public static void showGameShare()
	{		
		// The flag is set before the chooser is even posted, so it records that share UI was
		// requested, not that a share completed.
		myIsGameShared = true;


		((Activity)myContext).runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				Intent share = new Intent(Intent.ACTION_SEND);
				// The text is the description, a space and the URL. An image, if it resolves to a
				// file, is attached as EXTRA_STREAM.
				share.setType("text/plain");
				// Add data to the intent, the receiving app will decide
				// what to do with it.
				 share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc+" "+myGameShareUrl);

                //if image is set
                if(myGameShareImage != null && !myGameShareImage.trim().equals("")) {
                    File imageFile = getImageFile(myGameShareImage);
                    if(imageFile != null)
                    {
                        Uri imageUri = Uri.fromFile(imageFile);
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    }
                }

				// The chooser lets the user pick the target app, titled with myGameShareTitle.
				myContext.startActivity(Intent.createChooser(share, myGameShareTitle));
			}
		});
	}
	
	public static void showGameShareMail()
	{
		Intent share = new Intent();
	    share.setAction(Intent.ACTION_SEND);
	    share.setType("image/*");
	    
	    List<ResolveInfo> activityList = myContext.getPackageManager().queryIntentActivities(share, 0);
	    for (final ResolveInfo app : activityList) 
	    {
	        if ((app.activityInfo.name).contains("android.gm")) 
	        {
	            final ActivityInfo activity = app.activityInfo;
	            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	            share.setComponent(name);
	            share.addCategory(Intent.CATEGORY_LAUNCHER);
	            // The flags start the chosen mail activity in its own task, since the intent is
	            // fired directly at its component.
	            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	            share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc+" "+myGameShareUrl);
	            
	            //if image is set
	            if(myGameShareImage != null && !myGameShareImage.trim().equals("")) {
	                File imageFile = getImageFile(myGameShareImage);
	                if(imageFile != null)
	                {
	                    Uri imageUri = Uri.fromFile(imageFile);
	                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
	                }
	            }
	            
	            myContext.startActivity(share);
	            myIsGameShared = true;
	            break;
	        }
	    }	 
	}
	
	public static void showGameShareTwitter()
	{
		try{
			// The apps are tried in this order by findAppsClient, so the first one installed wins.
			String[] twitterApps = 
			{
			    "com.twitter.android",
			    "com.twidroid",
			    "com.handmark.tweetcaster",
			    "com.thedeck.android"
			};
			String shareType = "image/*";
			if(myGameShareImage == null || myGameShareImage.trim().equals("")) {
				shareType = "text/plain";
			}
			
			Intent share = findAppsClient(twitterApps, shareType);

			// With no matching client, the Play Store listing of the first package opens instead
			// and the shared flag is set to false.
			if (share == null)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + twitterApps[0]));
				myContext.startActivity(i);
				myIsGameShared = false;
			}
			else
			{
				// The component is already set by findAppsClient; the launcher category and task
				// flags start it in a new task.
				share.addCategory(Intent.CATEGORY_LAUNCHER);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc+" "+myGameShareUrl);
	            
	            //if image is set
	            if(myGameShareImage != null && !myGameShareImage.trim().equals("")) {
	                File imageFile = getImageFile(myGameShareImage);
	                if(imageFile != null)
	                {
	                    Uri imageUri = Uri.fromFile(imageFile);
	                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
	                }
	            }
	            
	            myContext.startActivity(share);
	            myIsGameShared = true;
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void showGameShareFacebook()
	{		
		myIsGameShared = true;
        // Only http or https images are kept, because the Facebook share dialog takes a picture
        // URL. A local path or asset name is cleared to "" and stays cleared for later shares.
        if (!myGameShareImage.startsWith("http://") && !myGameShareImage.startsWith("https://")) {
            myGameShareImage = "";
        }
        // Uses the native share dialog when the Facebook app can present it. The pending call is
        // tracked by MyFacebook's UI lifecycle helper so its result arrives through
        // onActivityResult.
        if (FacebookDialog.canPresentShareDialog(myContext, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
            // Publish the post using the Native Facebook App
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder((Activity) myContext)
                    .setName(myContext.getString(R.string.app_name))
                    .setLink(myGameShareUrl)
                    .setDescription(myGameShareDesc + " " + myGameShareUrl)
                    .setPicture(myGameShareImage)
                    .build();
			MyFacebook.getInstance().getUiLifecycleHelper().trackPendingDialogCall(shareDialog.present());
        } else {
            // Fall back to the web sharer in a browser
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
                    + myGameShareDesc + " " + myGameShareUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            myContext.startActivity(intent);
        }
	}
	
	public static void showGameShareLine()
	{				
		try{
			String[] lineApps = 
			{
			    // package
			    "jp.naver.line.android"
			};
			String shareType = "image/*";
			if(myGameShareImage == null || myGameShareImage.trim().equals("")) {
				shareType = "text/plain";
			}
			// Same lookup as Twitter, with a single LINE package; when it is missing, the Play
			// Store listing opens instead.
			Intent share = findAppsClient(lineApps, shareType);
			
			if (share == null)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + lineApps[0]));
				myContext.startActivity(i);
				myIsGameShared = false;
			}
			else
			{
				// Pins the package as well as the component found above, so the chooser below
				// offers only LINE.
				share.setPackage(lineApps[0]);				
				share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc+" "+myGameShareUrl);
	            
	            //if image is set
	            if(myGameShareImage != null && !myGameShareImage.trim().equals("")) {
	                File imageFile = getImageFile(myGameShareImage);
	                if(imageFile != null)
	                {
	                    Uri imageUri = Uri.fromFile(imageFile);
	                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
	                }
	            }
	            
	            myContext.startActivity(Intent.createChooser(share, myGameShareTitle));
	            myIsGameShared = true;
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static Intent findAppsClient(String[] apps, String type)
	{
		Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_SEND);
	    intent.setType(type);
	    List<ResolveInfo> list = myContext.getPackageManager().queryIntentActivities(intent, 0);
	    // The outer loop runs over the preferred apps, so preference order beats the order of the
	    // query results. A match is a substring of the activity class name, so
	    // "com.twitter.android" matches any activity class under that name. The returned intent
	    // carries the component and type; it is null when nothing matches.
	    for(int i=0; i<apps.length; i++)
	    {
	        for(ResolveInfo app : list)
	        {
	            if((app.activityInfo.name).contains(apps[i])) 
	            {
	                ActivityInfo activity = app.activityInfo;
	                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                intent.setComponent(name);
	                return intent;
	            }
	        }
	    }
	    return null;
	}
	
	public static File getImageFile(String imageName) {
        // The name is first treated as a filesystem path to an image. Only if that cannot be
        // decoded or written is it treated as an asset name.
        File imageFile = saveLocalImageToJPEG(imageName); //file from internal storage
        if(imageFile == null) {
            imageFile = getImageFileFromAssets(imageName); //file from assets folder
        }
        return imageFile;
    }
	
	/**
	 * Writes a scaled JPEG at quality 85 into an external-storage folder named after the package,
	 * keeping the source file name. It returns null if decoding or the write fails.
	 */
	public static File saveLocalImageToJPEG(String imageName) {
        // decodeFile returns null for a missing or undecodable path, which sends getImageFile on
        // to the assets.
        Bitmap bm = BitmapFactory.decodeFile(imageName);
        if(bm == null) {
            return null;
        }
        Bitmap scaledBitmap = scaleDownBitmap(bm, 1024, myContext);
        // Uses the same external-storage folder as getImageFileFromAssets, so a same-named file
        // there is overwritten.
        String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + myContext.getPackageName();
        String fileName = new File(imageName).getName();
        File dir = new File(file_path);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // Always encoded as JPEG even when the source name ends in another extension; the name
            // is kept as it is.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }
	
	/**
	 * The target height is in dp, and the width keeps the aspect ratio. For example, newHeight
	 * 1024 at density 2.0 gives h=2048: a 4000x3000 photo scales to 2730x2048, and a photo no
	 * taller than that is kept as it is.
	 */
	public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {
	    final float densityMultiplier = context.getResources().getDisplayMetrics().density;        

	    int h= (int) (newHeight*densityMultiplier);
	    if (photo.getHeight() <= h) {
	        return photo;
	    }
	    // The width is computed in double so the aspect ratio is not lost to integer division.
	    // Example: a 3000x4000 portrait at density 1.0 gives h=1024 and w=768.
	    int w= (int) (h * photo.getWidth()/((double) photo.getHeight()));

	    photo=Bitmap.createScaledBitmap(photo, w, h, true);

	    return photo;
	}
	
	public static File getImageFileFromAssets(String imageName) {
		File imageFile = null;
		
		String file_path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/" + myContext.getPackageName();
		// The copy target is the package folder on external storage, under the same name as the
		// asset.
		imageFile = new File(file_path,imageName);
		File dir = new File(file_path);
        if(!dir.exists()) {          
            dir.mkdirs();
        }

		// An existing copy is reused without reading the asset again, so changed asset content is
		// not picked up while the old file remains.
		if(!imageFile.exists())
		{
	      try {
	          InputStream inputStream = myContext.getAssets().open(imageName);
			  // The buffer is sized from available() and filled with a single read call.
			  int size = inputStream.available();
			  byte[] buffer = new byte[size];
			  inputStream.read(buffer);
			  inputStream.close();
			  FileOutputStream fos = new FileOutputStream(imageFile);
			  fos.write(buffer);
			  fos.close();
	      } catch (Exception e) {
          	  imageFile.delete(); // a partial copy would be reused by the next share
          	  imageFile = null;
          }
		}
		return imageFile;
	}
	
	/**
	 * Polled after a share call; resetGameShared clears it again.
	 */
	public static boolean isGameShared()
	{
		return myIsGameShared;
	}
	
	public static void resetGameShared()
	{
		myIsGameShared = false;
	}
	

	static AppExTradeSDK mAppExTradeSDK;
	public static void initAppExTrade(int appID,String secretKey){

		// Created only on the first call; later calls do nothing. appID and secretKey are not
		// passed to the SDK here.
		if (mAppExTradeSDK == null) {
			Log.d("Sample", "Init AppExTradeSDK");
			mAppExTradeSDK = new AppExTradeSDK(myContext);
			mAppExTradeSDK.setAppExTradeCallback(mAppExTradeCallback);
		}
	}
	public static void showAppExTrade(int adSpaceID){
		// Does nothing until initAppExTrade has created the SDK.
		if (mAppExTradeSDK != null) {
			Log.d("Sample", "Show AppExTrade ads");
			mAppExTradeSDK.showAd(myContext, adSpaceID);
		}
	}
	private static final class AppExTradeCallback implements
			AppExTradeSDK.AppExTradeCallback {
		/**
		 * Each callback only logs the result.
		 */
		@Override
		public void onReceiveAd(int result) {
			Log.d("AppExTradeCallback", "onReceiveAd: status is " + result);
		}

		@Override
		public void onReceiveAdInfo() {
			Log.d("AppExTradeCallback", "onReceiveAdInfo: ");

		}

		@Override
		public void onFailReceiveAdInfo(AppExTradeSDK.AETGetAdInfoErrorCode errcode) {
			Log.d("AppExTradeCallback", "onFailReceiveAdInfo: error is "
					+ errcode);
		}
	}

	/**
	 * Static field initializers run at class initialization before any static method can be
	 * called, so this instance exists when initAppExTrade hands it to the SDK.
	 */
	private static AppExTradeCallback mAppExTradeCallback = new AppExTradeCallback();
	public static void initAdlantis(String adSpaceID) {
        Log.d("initAdlantis", "Set Adlantis");
	}

	public static void initAdlantisIcon(int index, float xPos,float yPos, boolean bottom) {
	
        Log.d("initAdlantisIcon", "Set AdlantisIcon");
	}

	public static void showAdlantisIcon(int index) {

        Log.d("showAdlantisIcon", "show Adlantis");
	}

	public static void hideAdlantisIcon(int index) {

        Log.d("hideAdlantisIcon", "hide Adlantis");
	}

	public static void initAidSDK(final String sdkid)
	{
		// The controller is built on the UI thread, so it is still null right after this returns.
		// Later dialog and preload calls skip silently until it exists.
		if (myAidSdkController == null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{					
				@Override
				public void run()
				{
					try
					{
						myAidSdkController = new AdController(sdkid, (Activity)myContext);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	public static void showAidSDKDialog()
	{
		if (myAidSdkController != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Shows the exit-type dialog only when one is not already on screen.
						// Exceptions are printed, not passed on.
						if (!myAidSdkController.isDialogShown())
						{
							myAidSdkController.showDialog(AdController.DialogType.ON_EXIT);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	public static void startAidSDKLoading()
	{
		if (myAidSdkController != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Preloading starts and stops on the UI thread via startAidSDKLoading and
					// stopAidSDKLoading.
					myAidSdkController.startPreloading();
				}
			});
		}
	}

	public static void stopAidSDKLoading()
	{
		if (myAidSdkController != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					myAidSdkController.stopPreloading();
				}
			});
		}
	}
	static AdController myAidSdkController;
	
	public static void showGameFeat(String siteID)
	{
		// Opens the GameFeat screen for the given site ID.
		GameFeatAppController.show(myContext, siteID);
	}
	public static void initSmartMad(final String SM_APP_ID, final String AdSpaceId, boolean bottom)
	{
		// Each call replaces the previous Smart_Mad. showSmartMad and hideSmartMad require that
		// this has run.
		mySmartMad = new Smart_Mad();
		mySmartMad.initSmartMad(SM_APP_ID,AdSpaceId,(Activity)myContext,bottom);
	}
	public static void showSmartMad()
	{
		mySmartMad.showAds(true);
	}
	public static void hideSmartMad()
	{
		mySmartMad.showAds(false);
	}
	
	public static void initPlayServices()
	{
		myPlayServices = new MyPlayServices();
		myPlayServices.init((Activity)myContext);
		// onStart is called here directly because CommonFunction.onStart forwards only once
		// myPlayServices exists, so the Activity's earlier onStart never reached it.
		myPlayServices.onStart();
	}
	
	public static void signInGooglePlayServices()
	{
		// Only myContext is checked; myPlayServices must already exist, or the posted runnable
		// throws on the UI thread.
		if(myContext != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					
					myPlayServices.signInPlayServices();
				}
			});
		}
	}
	public static void signOutGooglePlayServices()
	{
		if(myContext != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					myPlayServices.signOutPlayServices();
				}
			});
		}
	}
	public static boolean hasSignedInGooglePlayServices()
	{
		// Like the other ranking and achievement calls, this needs initPlayServices to have run
		// first.
		return myPlayServices.isSignedInPlayServices();
	}
	public static void addRanking(int score, String leaderBoardId)
	{
		myPlayServices.addRanking((Activity)myContext ,score, leaderBoardId);
	}
	public static void showLeaderboard(String leaderBoardId)
	{
		// The leaderboard ID argument is not passed on.
		myPlayServices.showLeaderboard((Activity)myContext);
	}
	public static void addAchievement(String achievementId)
	{
		myPlayServices.addAchievement((Activity)myContext,achievementId);

	}
	public static void addAchievementWithPercentage(String achievementId, int percentage)
	{
		myPlayServices.addAchievementWithPercentage((Activity)myContext, achievementId,percentage);
	}
	public static void showAchievements()
	{
		myPlayServices.showAchievements((Activity)myContext);
	}
	public static void showPlayHaven(String appToken, String secret, String placement)
	{

		try
		{
			// Configures PlayHaven with the token and secret before each full-screen placement is
			// opened; PlayHavenException is only printed.
			PlayHaven.configure(myContext, appToken, secret);
			myContext.startActivity(FullScreen.createIntent(myContext, placement));
		}
		catch (PlayHavenException e)
		{
			e.printStackTrace();
		}

	}
	
	public static void initFacebook(boolean allowUI)
	{
		// allowUI decides whether opening the session may show the Facebook login UI.
		MyFacebook.getInstance().openSessionWithAllowLoginUI(allowUI);
	}
	
	public static void logoutFacebook()
	{
		MyFacebook.getInstance().logout();
	}
	
	public static boolean isFacebookLogin()
	{
		return MyFacebook.getInstance().isLogin();
	}

	public static String getFacebookID()
	{
		return MyFacebook.getInstance().getFacebookID();
	}

	public static String getFacebookUserName()
	{
		return MyFacebook.getInstance().getUserName();
	}

	public static String getFacebookAccessToken()
	{
        return MyFacebook.getInstance().getAccessToken();
	}
	
	public static int getFacebookFriendCount()
	{
		return MyFacebook.getInstance().getFriendCount();
	}

	public static String getFacebookFriendID(int i)
	{
		return MyFacebook.getInstance().getFriendID(i);
	}

	public static int findFacebookFriendID(String pID)
	{
		return MyFacebook.getInstance().findFriendID(pID);
	}

	public static String getFacebookFriendName(int i)
	{
		return MyFacebook.getInstance().getFriendName(i);
	}
	
	public static void initAmazon(String AN_APP_KEY, boolean isTestEnv)
	{
		// Each call creates a new Amazon wrapper. The show and hide methods use whichever was
		// created last.
		myAmazon = new Amazon();
		myAmazon.init(AN_APP_KEY, (Activity)myContext, isTestEnv);
	}
	public static void showAmazon()
	{
		myAmazon.showBanner();
	}
	public static void hideAmazon()
	{
		myAmazon.hideBanner();
	}
	public static void showAmazonDialog()
	{
		myAmazon.showDialog();
	}
	
	public static void addInGamePurchaseItem(String productID)
	{
		IGPurchase.addInGamePurchaseItem(productID);
	}
	
	public static void initInGamePurchase(String key)
	{

		// init runs on the caller's thread and must finish before startSetUp, which is posted to
		// the UI thread.
		IGPurchase.init(myContext,key);
		if(myContext != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					IGPurchase.startSetUp();
				}
			});
		}
	}
	
	public static void setIGPItemID(final String itemid)
	{
		if(myContext != null)
		{
			((Activity)myContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Starts the Google Play purchase flow. Its result comes back through
					// onActivityResult to IGPurchase and is then polled with isPaymentProduct.
					IGPurchase.PayItemByGooglePlay(itemid);
				}
			});
		}
	}
	
	public static boolean isPaymentProduct()
	{
		// Polling order: isPaymentProduct, then getPaymentProductByItemID for the item name, then
		// completePurchase to clear the state for the next purchase.
		return IGPurchase.PaymentItem();
	}
	
	public static String getPaymentProductByItemID()
	{
		return IGPurchase.MyItemName();
	}
	
	public static void completePurchase()
	{
		IGPurchase.reSetPaymentItem();
	}
	
	public static void initAdfurikun()
	{
		// Must run before addAdfurikun, showAdfurikun or hideAdfurikun; each call starts a fresh
		// container.
		adfurikun = new Adfurikun();
	}	
	public static void addAdfurikun(String adSpaceID, int xPos,int yPos,int layoutWidth, int layoutHeight)
	{	

		// The num passed to show and hide selects among the spaces added here.
		adfurikun.addAdfurikun(adSpaceID, (Activity) myContext, xPos,yPos,layoutWidth, layoutHeight);	

		
	}
	
	public static void showAdfurikun(int num)
	{
		adfurikun.showAdfurikun(num);
	}
	public static void hideAdfurikun(int num)
	{
		adfurikun.hideAdfurikun(num);
	}
	public static void initAdfurikunInterstitial(String publishID){
		// showAdfurikunInterstitial needs this instance.
		adfurikunPopView = new AdfurikunPopView();
		adfurikunPopView.addAdfurikunPopView(publishID, (Activity) myContext);

	}
	public static void showAdfurikunInterstitial(){
		adfurikunPopView.showAdfurikunPopup(1);
	}

	public static void InitAdfurikunReward(String movieID){
		// Once created, the lifecycle callbacks above are passed to its mReward, and
		// isAdfurikunVideoShown and isAdfurikunVideoPrepared read its flags.
		myAdfurikunMovieReward = new AdfurikunMovie();
		myAdfurikunMovieReward.InitAdfurikunReward(movieID, (Activity) myContext);
	}

	public static void ShowAdfurikunVedio(){
		myAdfurikunMovieReward.ShowAdfurikunVedio();
	}
	
	public static boolean canUseAppliPromotionVideoAds()
	{
		// AppliPromotion video needs API level 14 (Ice Cream Sandwich) or higher.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
	
	public static void setAppliPromotionVideoStatus(
			int none, int wait, int success, int fail)
	{
		// Lets the caller choose the numbers that getAppliPromotionVideoAdsStatus returns for each
		// state.
		APPLIPROMO_VIDEO_STATUS_NONE = none;
		APPLIPROMO_VIDEO_STATUS_WAIT = wait;
		APPLIPROMO_VIDEO_STATUS_SUCCESS = success;
		APPLIPROMO_VIDEO_STATUS_FAIL = fail;
	}
	
	public static void initAppliPromotionVideo(final String appKey,
			String triggerID, String userID, String sKey)
	{
		{
			// Clears any previous request state first, so the status reads NONE even when the OS
			// check fails.
			resetAppliPromotionVideoAds();

			if(!canUseAppliPromotionVideoAds())
			{
				Log.d("initAppliPromotionVideo", "Unable to use AppliPromotionVideo (only available for Android OS 4.0 up)");
			}
			else
			{
				myAPVideoTriggerID = triggerID;
				// A blank or whitespace-only userID is replaced with one from
				// AMoAdSdk.createRegisteredUserId.
				myAPVideoUserID = userID.trim().compareTo("") == 0
						? AMoAdSdk.createRegisteredUserId(15) : userID;
				myAPVideoSecretKey = sKey;
				((Activity)myContext).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// SDK init and the first prepareAdDelegate run on the UI thread. Their
						// failures are only logged and leave the status flags untouched.
						AMoAdSdk.initVideoAd(myContext, appKey, new APVideoListener(){
							@Override
							public void onSuccess(){
								AMoAdSdk.prepareAdDelegate(new APVideoPrepareAdListener(){
									@Override
									public void onSuccess(){
									}
		 
									@Override
									public void onFailure(String errMsg){
										Log.d("initAppliPromotionVideo", "prepareAdDelegate onFailure: " + errMsg);
									}
								});
							}
							@Override
							public void onFailure(String errMsg){
								Log.d("initAppliPromotionVideo", "initVideoAd onFailure: " + errMsg);
							}
						});
					}
				});
			}
		}
    }
	
	
	public static void showAppliPromotionVideoAds()
	{
		{
			if(!canUseAppliPromotionVideoAds())
			{
				Log.d("showAppliPromotionVideoAds", "Unable to use AppliPromotionVideo (only available for Android OS 4.0 up)");
			}
			else if(!myHasClickedAPVideo)
			{
				// Both flags are set synchronously before any SDK work. A second call before
				// resetAppliPromotionVideoAds is ignored, and the status reads WAIT at once.
				myHasClickedAPVideo = true;
				myIsLoadingAP = true;
				((Activity)myContext).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Chain: prepare the delegate, load the trigger by ID, then simulate a
						// click on it with the stored user ID and secret key.
						AMoAdSdk.prepareAdDelegate(new APVideoPrepareAdListener(){
							@Override
							public void onSuccess(){
								AMoAdSdk.loadTrigger(myAPVideoTriggerID, new APVideoLoadTriggerListener(){
									@Override
									public void onLoadTrigger(APVideoTrigger trigger){
										
										mApTrigger = trigger;
										 
										AMoAdSdk.onTriggerClick((Activity)myContext, mApTrigger, myAPVideoUserID, myAPVideoSecretKey, new APVideoOnTriggerClickListener(){
											@Override
											public void onCompletedRewardJudge(APVideoReward reward){
												// A judged reward ends loading and marks playback
												// successful. The status stays WAIT until the
												// landing page closes.
												myIsLoadingAP = false;
												myAPPlaybackSuccess = true;
												// The landing-page listener is registered only after
												// the reward is judged; its onClose completes the
												// SUCCESS state.
												AMoAdSdk.addLPEventListener(new APVideoLPEventListener(){
													@Override
													public void onClose(){
														myAPClosedFlag = true;
													}
													@Override
													public void onFailure(String errMsg){
														myIsLoadingAP = false;
														myAPPlaybackSuccess = false;
														Log.d("showAppliPromotionVideoAds", "addLPEventListener onFailure: " + errMsg);
													}
												});
											}
											@Override
											public void onFailedToViewdAd(String errMsg){
												// Playback failure leaves myHasClickedAPVideo set,
												// so the status reads FAIL until reset.
												myIsLoadingAP = false;
												myAPPlaybackSuccess = false;
												Log.d("showAppliPromotionVideoAds", "onTriggerClick onFailedToViewdAd: " + errMsg);
											}
										});
									}
									@Override
									public void onFailedToLoadTrigger(String triggerId, String reason)
									{
										// Setup failures clear every flag instead, so the status
										// falls back to NONE and a new request is allowed.
										resetAppliPromotionVideoAds();
										Log.d("showAppliPromotionVideoAds", "loadTrigger failed");
									}
								});
							}
							@Override
							public void onFailure(String errMsg){
								resetAppliPromotionVideoAds();
								Log.d("showAppliPromotionVideoAds", "prepareAdDelegate onFailure: " + errMsg);
							}
						});
					}
				});
			}
		}
    }
	
	public static void resetAppliPromotionVideoAds()
	{
		myHasClickedAPVideo = false;
		myIsLoadingAP = false;
		myAPPlaybackSuccess = false;
		myAPClosedFlag = false;
	}
	
	/**
	 * NONE before a request; SUCCESS only once the reward is judged and the landing page is
	 * closed; FAIL once playback or the landing page fails; WAIT in between.
	 */
	public static int getAppliPromotionVideoAdsStatus()
	{
		{
			// Trace: clicked, not loading, playback succeeded, not yet closed gives WAIT; the same
			// after onClose gives SUCCESS; clicked, not loading and not successful gives FAIL.
			return myHasClickedAPVideo ? (myIsLoadingAP ? APPLIPROMO_VIDEO_STATUS_WAIT :
				(myAPPlaybackSuccess ? (myAPClosedFlag ? 
						APPLIPROMO_VIDEO_STATUS_SUCCESS : 
							APPLIPROMO_VIDEO_STATUS_WAIT) : APPLIPROMO_VIDEO_STATUS_FAIL))
							: APPLIPROMO_VIDEO_STATUS_NONE;
		}
	}
	
	public static void initAppFlood(final String key, final String secret)
	{
		((Activity)myContext).runOnUiThread(new Runnable(){
            
            public void run() {
            	// Initialization is posted to the UI thread with the given key and secret.
            	AppFlood.initialize((Activity) myContext, key, secret, 415);
            }
        });
	}
	
	public static void showAppFloodFullScreen()
	{
		((Activity)myContext).runOnUiThread(new Runnable(){

			public void run() {
				AppFlood.showFullScreen((Activity) myContext);
			}
		});
	}
	
	public static void initNendInterstitial(final String apiKey, final String spotId)
	{
		((Activity)myContext).runOnUiThread(new Runnable(){
            
            public void run() {
            	
            	// spotId must be a decimal integer string, because parseInt runs inside the posted
            	// runnable on the UI thread.
            	NendAdInterstitial.loadAd(
            			myContext, 
            			apiKey,
            			Integer.parseInt(spotId));

            }
        });
	}
	
	public static void showNendInterstitial()
	{
		((Activity)myContext).runOnUiThread(new Runnable(){
            
            public void run() {
            	NendAdInterstitial.NendAdInterstitialShowResult result =
            			NendAdInterstitial.showAd( (Activity) myContext );
            	
            	// The show result is only logged; nothing is recorded for polling.
            	Log.d("NEND = " , result.name());
            }
        });
	}
	
	public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode statusCode) {
		Log.d("NEND" , statusCode.name());
	}
	
	public static void initAdStir()
	{
		// The AdStir banner calls below do nothing until this has created the wrapper.
		myAdstir = new AdstirWideBanner();
		
	}
	
	public static void showAdStirBanner( String adstirID , String adstirNo , String gravity, int offsetY )
	{
		if( myAdstir != null )
		{
			// Each show call initializes the banner with the given ID, number, gravity and
			// vertical offset.
			myAdstir.initAdstir(adstirID , adstirNo , (Activity)myContext , gravity, offsetY );
		}
	}
	
	public static void removeAdStir()
	{
		if( myAdstir != null )
		{
			myAdstir.removeAdstirAds();
		}		
	}
	
	public static void showAdStirAds(boolean flag )
	{
		if( myAdstir != null )
		{
			myAdstir.showAds(flag);
			System.out.println("Testing ADstir");
		}
	}

    /*
        Notifications
     */
    public static void scheduleNotification (String pMessage, String pTag, int pTimeMins, int pTimeSecs, boolean pRoundSec, int pRepeatTimeMins)
    {
        Calendar calendarInst = Calendar.getInstance();
        
        Log.d("Notifications", "scheduleNotification now time " + System.currentTimeMillis());
        // Fire time is now plus the offset. For example, 5 min 30 s added at 10:15:42 gives
        // 10:21:12.
        calendarInst.setTimeInMillis(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(pTimeMins) + TimeUnit.SECONDS.toMillis(pTimeSecs));
        Log.d("Notifications", "scheduleNotification set time " + calendarInst.getTime());
        if(pRoundSec)
        {
        	// Rounding zeroes the seconds field, moving 10:21:12 back to 10:21:00, so the alarm
        	// can fire up to 59 seconds early.
        	calendarInst.set(calendarInst.get(Calendar.YEAR), calendarInst.get(Calendar.MONTH), calendarInst.get(Calendar.DAY_OF_MONTH), calendarInst.get(Calendar.HOUR_OF_DAY), calendarInst.get(Calendar.MINUTE), 0);
        	Log.d("Notifications", "scheduleNotification set round sec time " + calendarInst.getTime());
        }
        //Ensures that _notifID is always unique
        boolean idTaken = true;
        // The whole list is scanned again after any bump, because an ID passed earlier can match
        // the new value. Example: IDs {"1","0"}, start 0: the first pass skips "1", bumps to 1 on
        // "0", and the next pass bumps to 2 on "1"; a third pass finds no match.
        while (idTaken)
        {
            idTaken = false;
            for (Pair<String, String> tmp:_notifList)
            {
                if (Integer.valueOf(tmp.second) == _notifID)
                {
                    _notifID += 1;
                    idTaken = true;
                }
            }
        }
        
        //Passes in the local notification text (pMessage) and ID (_notifID)
        Intent intent = new Intent(myContext, NotificationCenter.class);
        // The ID travels as a string extra, matching how the list stores it.
        intent.putExtra("NotifID", Integer.toString(_notifID));
        intent.putExtra("NotifMsg", pMessage);
        intent.putExtra("NotifTag", pTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);        
        // This static field keeps only the ID of the most recent schedule.
        NotificationCenter._notifID = _notifID;
        
        // The request code equals the ID, which is how isNotificationScheduled and
        // cancelNotification find this alarm later. FLAG_CANCEL_CURRENT replaces any pending
        // intent already using that code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(myContext, _notifID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) myContext.getSystemService(Context.ALARM_SERVICE);
       
        // A positive repeat interval in minutes makes the alarm repeat; 0 or less schedules one
        // shot. RTC_WAKEUP wakes the device at the wall-clock time.
        if(pRepeatTimeMins > 0)
        {
        	alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendarInst.getTimeInMillis(), TimeUnit.MINUTES.toMillis(pRepeatTimeMins), pendingIntent);
        }
        else
        {
        	alarmManager.set(AlarmManager.RTC_WAKEUP, calendarInst.getTimeInMillis(), pendingIntent);
        }
        //Add tag and ID to list
        _notifList.add(new Pair(pTag, Integer.toString(_notifID)));

        // Store the notification to the local storage.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(myContext);
        // Same "tag,id:" format that init parses, written with a trailing ':' after every pair.
        StringBuilder saveList = new StringBuilder();
        for (Pair<String, String> tmp:_notifList)
        {
            saveList.append(tmp.first);
            saveList.append(",");
            saveList.append(tmp.second);
            saveList.append(":");

        }
        // commit writes synchronously, so the list is on disk before this method returns.
        sp.edit().putString("NotifList", saveList.toString()).commit();
        Log.d("Notifications", "Schedule " + pTag + " " + intent.getStringExtra("NotifMsg"));
        Log.d("Notifications", "saveList " + saveList.toString());
    }

    public static boolean isNotificationScheduled(String pTag)
    {
        boolean isRegistered = false;
        for (Pair<String, String> tmp:_notifList)
        {
            // Substring match, first hit only: "DAILY" also matches a tag such as
            // "DAILY_ABSOLUTE".
            if (tmp.first.contains(pTag))
            {
                Log.d("Notifications", pTag + " is on the list");
                Intent intent = new Intent(myContext, NotificationCenter.class);
                // FLAG_NO_CREATE returns null when no matching PendingIntent exists. Extras are
                // not part of PendingIntent matching, so a bare intent for the same component and
                // request code is enough.
                isRegistered = (PendingIntent.getBroadcast(myContext, Integer.valueOf(tmp.second), intent, PendingIntent.FLAG_NO_CREATE) != null);
                break;
            }
        }
        return isRegistered;
    }

    public static String getScheduledNotifications()
    {
        String allNotifStr = "";

        for (Pair<String, String> tmp:_notifList)
        {
            // One line per pair: tag, a space, then the ID.
            allNotifStr += tmp.first + " " + tmp.second + "\n";
        }

        Log.d("Notifications", "All notifications: \n" + allNotifStr);
        return allNotifStr;
    }

    public static void cancelNotification(String pTag)
    {
        for (Pair<String, String> tmp:_notifList)
        {
            if (tmp.first.contains(pTag))
            {
                Intent intent = new Intent(myContext, NotificationCenter.class);

                AlarmManager alarmManager = (AlarmManager) myContext.getSystemService(Context.ALARM_SERVICE);

                // Flags 0 looks up or rebuilds the matching PendingIntent so AlarmManager.cancel
                // can find the alarm.
                PendingIntent pt = PendingIntent.getBroadcast(myContext, Integer.valueOf(tmp.second), intent, 0);

                alarmManager.cancel(pt);
                // Removing during the for-each is safe only because break follows at once. For the
                // same reason, only the first tag that matches is cancelled.
                _notifList.remove(tmp);
                
                Log.d("Notifications", "Cancel " + tmp.first + " " + tmp.second);
                break;
            }
        }

        // The list is written back even when no tag matched.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(myContext);
        StringBuilder saveList = new StringBuilder();
        for (Pair<String, String> tmp:_notifList)
        {
            saveList.append(tmp.first);
            saveList.append(",");
            saveList.append(tmp.second);
            saveList.append(":");
        }
        sp.edit().putString("NotifList", saveList.toString()).commit();
        Log.d("Notifications", "saveList " + saveList.toString());
    }

    public static void cancelAllNotifications()
    {
        // Pairs are collected first and removed after the loop, because removing inside the
        // for-each would throw ConcurrentModificationException. Tags containing "ABSOLUTE" are
        // neither cancelled nor removed.
        List<Pair<String, String>> listToRemove = new ArrayList<Pair<String, String>>();
        for (Pair<String, String> tmp:_notifList)
        {
            // notifications tagged ABSOLUTE are kept
            if ( !tmp.first.contains("ABSOLUTE") ) {
                Intent intent = new Intent(myContext, NotificationCenter.class);
                
                AlarmManager alarmManager = (AlarmManager) myContext.getSystemService(Context.ALARM_SERVICE);
                
                PendingIntent pt = PendingIntent.getBroadcast(myContext, Integer.valueOf(tmp.second), intent, 0);
                Log.d("Notifications", "Cancel all... " + pt.toString());
                alarmManager.cancel(pt);
                listToRemove.add(tmp);        
            }
        }
        for(Pair<String, String> tmp : listToRemove)
        {
        	_notifList.remove(tmp);
        }
        listToRemove.clear();
        
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(myContext);
        StringBuilder saveList = new StringBuilder();
        for (Pair<String, String> tmp:_notifList)
        {
            saveList.append(tmp.first);
            saveList.append(",");
            saveList.append(tmp.second);
            saveList.append(":");
        }
        sp.edit().putString("NotifList", saveList.toString()).commit();
        // Back to 0; the next schedule probes past any ABSOLUTE IDs still listed.
        _notifID = 0;
        Log.d("Notifications", "Cancel all notifications");
        Log.d("Notifications", "saveList " + saveList.toString());
    }

	public static void initAdStirIcon()
	{
		// The AdStir icon calls below do nothing until this has run.
		myAdstirIcon = new AdstirIcon();
		
	}
	
	public static void addAdStirIcon( String adstirID , String adstirNo , String gravity, int iconCount , int offsetX, int offsetY)
	{
		if( myAdstirIcon != null )
		{
			myAdstirIcon.initAdstirIcon(adstirID , adstirNo , (Activity)myContext , gravity, iconCount , offsetX, offsetY);
		}
	}
	
	public static void removeAdStirIcon()
	{
		if( myAdstirIcon != null )
		{
			myAdstirIcon.removeAdstirAds();
		}		
	}
	
	public static void showAdStirIcon(boolean flag )
	{	
		if( myAdstirIcon != null )
		{
			myAdstirIcon.showAds(flag);
		}
	}
	
	public static AdstirWideBanner myAdstir;
	public static AdstirIcon myAdstirIcon;

    public static void initAdColony(final String appID, final String zoneID)
	{
		((Activity)myContext).runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				// The client options string carries the app version from getPackageVersion and the
				// store name, for example "version:1.2,store:google".
				AdColony.configure((Activity)myContext, "version:"+getPackageVersion()+",store:google", appID, zoneID);
                AdColony.addAdAvailabilityListener( new AdColonyAdAvailabilityListener()
				{
                    @Override
                    public void onAdColonyAdAvailabilityChange( boolean available, String zone_id ) {
                    	// One flag for every zone, so the last zone to report decides what
                    	// hasAdColonyVideo returns.
                    	myAdColonyAvailableFlag = available;
                	}
                } );

                AdColony.addV4VCListener(
                		new AdColonyV4VCListener() {

							@Override
							public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
								// Successful rewards accumulate across videos until
								// resetAdColonyReward clears them.
								if(reward.success())
								{
									myAdColonyReward += reward.amount();
								}							
						}

					});
			}
		});		
	}

	public static void showAdColonyVideo(final String zoneID)
	{
		((Activity)myContext).runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				AdColonyV4VCAd ad = new AdColonyV4VCAd(zoneID).withListener(new AdColonyAdListener() {
                       @Override
                       public void onAdColonyAdStarted( AdColonyAd ad ) {}
                       @Override
                       public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
                    	   myAdColonyShownFlag = ad.shown();
						}
                   });
                // The flag is cleared before show(). The attempt-finished callback then records
                // whether the ad was actually shown.
                myAdColonyShownFlag = false;
                ad.show();
			}
		});		
	}
	
	public static boolean hasAdColonyVideo()
	{
		return 	myAdColonyAvailableFlag;
	}
	
	public static void resetAdColonyVideoShown()
	{
		myAdColonyShownFlag = false;
	}

	
	public static boolean getAdColonyVideoShown()
	{
		return myAdColonyShownFlag;
	}
	
	public static int getAdColonyReward()
	{
		return myAdColonyReward;
	}

	public static void resetAdColonyReward()
	{
		myAdColonyReward = 0;
	}

	public static void initUnityAds(final String gameID)
	{
		UnityAds.init((Activity)myContext, gameID, new IUnityAdsListener()
		{
			@Override
			public void onHide() {}

			@Override
			public void onShow() {}

			@Override
			public void onVideoCompleted(String itemKey, boolean skipped)
			{
				// Set on completion whether or not the video was skipped.
				myUnityAdsShownFlag = true;
			}
			
			@Override
			public void onVideoStarted() {}
			
			@Override
			public void onFetchCompleted() {}
			
			@Override
			public void onFetchFailed() {}
		});
	}
	public static void showUnityAdsVideo(final String zoneID)
	{
		
		((Activity)myContext).runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				UnityAds.setZone(zoneID);
				// When no video can be shown, nothing happens and the shown flag keeps its value.
				if(UnityAds.canShow())
				{
					UnityAds.show();
					// The shown flag is cleared after show() is called; only onVideoCompleted sets
					// it true again.
					myUnityAdsShownFlag = false;
				}				
			}
		});
	}
	public static boolean hasUnityAdsVideo(final String zoneID)
	{
		
		// setZone also changes the zone used by later shows, so checking one zone switches the
		// current zone.
		UnityAds.setZone(zoneID);
		return UnityAds.canShow();
	}
	
	public static void resetUnityAdsVideoShown()
	{
		myUnityAdsShownFlag = false;
	}
		
	public static boolean getUnityAdsVideoShown()
	{
		return myUnityAdsShownFlag;
	}
	
	public static void rateApp()
	{
		// Builds the Play Store details URL from the Cocos2d-x package name and opens it outside
		// the app.
		openUrl(String.format("https://play.google.com/store/apps/details?id=%s", getPackageName()), false);
	}

	public static void refreshRank(String leaderBoardId)
	{
		myPlayServices.refreshRanking((Activity)myContext, leaderBoardId);
	}

	public static int getRank()
	{
		return myPlayServices.getRanking();
	}
	
	public static boolean isAdfurikunVideoShown() {
		// false when no reward movie has been set up; resetMovieReward clears the flag after a
		// reward is used.
		return myAdfurikunMovieReward != null ? myAdfurikunMovieReward.myMovieRewardGot : false;
	}

	public static void resetMovieReward() {
		if(myAdfurikunMovieReward != null) {
			myAdfurikunMovieReward.myMovieRewardGot = false;
		}
	}

	public static boolean isAdfurikunVideoPrepared() {
		return myAdfurikunMovieReward != null ? myAdfurikunMovieReward.myMovieRewardPrepared : false;
	}

	public static void InitImobileNativeAds(String uid, String mid, String sid, int offsetY){
		Log.v("iMobile", "init Imobile");
		myImobileNativeAds = new ImobileNativeAds();
		// Placement is fixed to "top" with the caller's vertical offset.
		myImobileNativeAds.initImobileNative(uid, mid, sid, (Activity) myContext, "top", offsetY);
		Log.v("iMobile", "inited Imobile");

	}
	public static void showImobileNativeAds(boolean flag){
		if(myImobileNativeAds != null){
			Log.v("imboile", "show imobile");
				myImobileNativeAds.showAds(flag);
		}
	}
	
	/**
	 * Two icon-ad slots; every index argument below must be 0 or 1, after initIconAdsInWebView has
	 * filled them.
	 */
	static WebViewIconAds myWebViewIconAds[] = new  WebViewIconAds[2];

	public static void initIconAdsInWebView(){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// Both slots are created on the UI thread with bottom gravity; later calls change
				// the size, position, URL and icon count of each slot.
				for(int i = 0; i < 2; i++){
					myWebViewIconAds[i] = new WebViewIconAds(myContext);
					myWebViewIconAds[i].init((Activity) myContext,Gravity.BOTTOM);
				}				
			}
		});

	}
	
	public static void showIconAdsInWebView(final int index)
	{
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// The index is not checked. A value other than 0 or 1, or a slot that has not been
				// filled, throws inside the runnable on the UI thread.
				myWebViewIconAds[index].show();
			}
		});
	}
	public static void hideIconAdsInWebView(final int index)
	{
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				myWebViewIconAds[index].hide();
			}
		});
	}
	public static void setIconAdsInWebViewUrl(final String url, final int index){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				myWebViewIconAds[index].setUrl(url);

			}
		});
	}
	public static void setIconAdsInWebViewSize(final float width, final float height,final int index){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				myWebViewIconAds[index].setSize(width, height);
			}
		});
	}
	public static void setIconAdsNumOfIcons(final int num, final int index){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				myWebViewIconAds[index].setNumOfIcon(num);
			}
		});

	}

	public static void setIconAdsInWebViewPos(final float x, final float y,final int index){
		((Activity)myContext).runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				myWebViewIconAds[index].setPosition(x, y);
			}
		});
	}
}
