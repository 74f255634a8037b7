/*
 * Wraps one JavaScript-enabled WebView that is laid full-screen over the activity and switched
 * between hidden and visible. It either loads a URL on demand or preloads one to show later. The
 * constructor records the newest instance for getInstance, and init must run before the other
 * methods because it creates the WebView and stores the activity. Google Play store links are
 * handed to an external viewer instead of loading in the page.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView {
	/**
	 * Null until the first constructor call, and each new instance replaces it.
	 */
	private static MyWebView _instance = null;
	private boolean _preLoaded;
	public WebView myWebView;
    private Activity myMainActivity;
    
    public static MyWebView getInstance()
    {
    	return _instance;
    }
 
	public MyWebView(Context context){
		super();
		_instance = this;	
	}
	public void init(Activity activity){
		myMainActivity = activity;
		myWebView = new WebView(activity);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setVisibility(View.INVISIBLE);
		myWebView.setWebViewClient(new WebViewClient()
		{
			// For a Play store link, an ACTION_VIEW intent is sent out and true stops the WebView
			// from loading it. Any other URL returns false and loads in place.
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				boolean result = false;
				if (url.contains("play.google.com/store")) {
					result = true;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    myMainActivity.startActivity(i);
				}
				return result;
			}
		});
		_preLoaded = false;
	}
	
	public void addView(View v){
		// Adding a view that already has a parent throws IllegalStateException, so repeat calls
		// are skipped once the view is attached.
		if(v.getParent()==null){
		
			myMainActivity.addContentView(	v,
					new ViewGroup.LayoutParams(	ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
	
	/**
	 * Only hides the view. It stays attached and keeps its page.
	 */
	public void removeView(){
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				myWebView.setVisibility(View.INVISIBLE);
			}
	    });
	}
	
	public void openUrl(final String url){
		// This load replaces any preloaded page, so the preload flag is cleared first.
		_preLoaded = false;
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					addView(myWebView);					
					myWebView.requestLayout();
					myWebView.loadUrl(url);
					myWebView.setVisibility(View.VISIBLE);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
	    });
	}
	
	/**
	 * Unlike the other methods, this one does not post to the UI thread, so it must be called on
	 * that thread.
	 */
	public void preLoadUrl(String pUrl) {		
		myWebView.requestLayout();
		myWebView.loadUrl(pUrl);
		addView(myWebView);				
		_preLoaded = true;
	}
	
	public boolean isUrlPreloaded() {
		return _preLoaded;
	}
	
	public void showPreLoadedUrl() {		
		myMainActivity.runOnUiThread(new Runnable() {			
			public void run() {
				try {
					myWebView.requestLayout();
					myWebView.setVisibility(View.VISIBLE);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
	    });
	}
}
