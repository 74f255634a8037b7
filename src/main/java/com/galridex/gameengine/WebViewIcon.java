/*
 * Shows a page from the ad server as a strip over the game's activity. init measures the display,
 * builds the request URL from the package name and a language flag, loads it, attaches the view
 * through the overridden addView and leaves it invisible. show, hide and setGravity then work on
 * the UI thread. The last constructed instance is kept for getInstance, and links tapped in the
 * page open outside this view.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIcon extends WebView {
   /**
    * Set by each constructor call, so getInstance returns the most recently built view, or null
    * before any is built.
    */
   private static WebViewIcon _instance = null;

	static private DisplayMetrics m_displaymetrics = new DisplayMetrics();
	static private int myflParamsWidth;
	static private int myflParamsHeight;

   private Activity myMainActivity;
   private FrameLayout myIconLayout;
   private int myGravity;
   private boolean myLoadedFlag = false;
   
   public static WebViewIcon getInstance()
	 {
		 return _instance;
	 }
   
   public WebViewIcon(Context context){
    	super(context);
    	
    	_instance = this;
   }
   
   public void init(Activity mainActivity, int gravity) {
	   myMainActivity = mainActivity;
	   myMainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
	   myflParamsWidth = LayoutParams.WRAP_CONTENT;
	   // Height scales with screen height: on a 1920-pixel-tall display 110 * 1920 / 1136 = 185.9,
	   // truncated to 185 pixels. Width wraps content.
	   myflParamsHeight = (int)(110.0f * m_displaymetrics.heightPixels / 1136.0f);
	   
	   myGravity = gravity;
	   
	   this.getSettings().setJavaScriptEnabled(true);
	   try {
		   String lang = Locale.getDefault().toString();

		   // The package name is URL-encoded as UTF-8, a charset every Java platform supports.
		   String url = "http://adserver.example/ad/android/house_top/?pn=" + URLEncoder.encode(Cocos2dxHelper.getCocos2dxPackageName(),"UTF-8");
			   // Locales starting with ja, such as ja_JP, get l=ja, and every other locale gets
			   // l=en.
			   if (lang.startsWith("ja")) {
			   url += "&l=ja";
		   } else {
			   url += "&l=en";
		   }

	   			this.loadUrl(url);
	   } catch (UnsupportedEncodingException e) {
		   e.printStackTrace();
	   }
	   // Goes through the overridden addView below, which wraps this view in its own layout. The
	   // view stays hidden until show is called.
	   this.addView(this);
	   this.setVisibility(View.INVISIBLE);

       myLoadedFlag = true;
	   
	   this.setWebViewClient(new CustomWebViewClient());
   }

   @Override
   public void addView(View v) {
	   // Only a view with no parent is attached. The view goes into a full-screen FrameLayout with
	   // the current gravity, sized as init computed and centred horizontally, and that layout is
	   // added over the activity's content. init must have set the activity first.
	   if (v.getParent() == null) {
		   myIconLayout = new FrameLayout(myMainActivity);
	   
		   FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		   fParams.gravity = myGravity;
		   myIconLayout.setLayoutParams(fParams);
		   
		   FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
		   tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
		   myIconLayout.addView(v, tParams);
		   
		   myMainActivity.addContentView(myIconLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	   }
   }
   
   public void setGravity(int g) {
	   myGravity = g;
	   setGravity();
   }
   
   /**
    * Re-applies myGravity on the UI thread by replacing the outer layout's params, then removing
    * and re-adding this view with new params. Needs the layout that init created.
    */
   public void setGravity() {
	   myMainActivity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
			   FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			   fParams.gravity = myGravity;
			   myIconLayout.setLayoutParams(fParams);
			   
			   FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
			   tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
			   myIconLayout.removeView(WebViewIcon.this);
			   myIconLayout.addView(WebViewIcon.this, tParams);
			   
			   myIconLayout.requestLayout();
		   }
	   });
   }
   
   public void show() {
	   // Posted to the UI thread, and init sets the loaded flag before returning, so after init
	   // the loop is skipped.
	   myMainActivity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
               try {
                   while (myLoadedFlag == false) {
                       wait(50);
                   }
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
			   WebViewIcon.this.setVisibility(View.VISIBLE);
		   }
	   });
   }
   
   public void hide() {
	   myMainActivity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
			   WebViewIcon.this.setVisibility(View.INVISIBLE);
		   }
	   });
   }
   
	private class CustomWebViewClient extends WebViewClient {
		
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			Log.v("webviewicon test" ,"Webviewicon shouldOverrideUrlLoading Override loading= " + url);
			myMainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent.setData(Uri.parse(url));
					// Only web and store links leave the game; other schemes from the page are dropped.
					if (url.matches("(?i)(https?|market):.*")) {
						myMainActivity.startActivity(browserIntent);
					}
				}
			});

	        return true;
	    }
	}
}
