/*
 * Places a 300x250 AdStir MRAID ad inside a full-screen horizontal LinearLayout that is laid over
 * the activity content and anchored to its top or bottom edge. initAdstir must run first: it
 * stores the activity in a static field that removeAdstirAds, showAds and isTablet read, builds
 * the overlay once through setupView, then sizes and offsets the ad view. Every view change is
 * posted with runOnUiThread, so callers may be on any thread. myInitflag blocks a second
 * initialization until removeAdstirAds clears it, while the overlay layout is created only once
 * per instance.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ad_stir.webview.AdstirMraidView;

@SuppressLint("NewApi") public class AdstirWideBanner {
	
	/**
	 * Set once the ad view has been added; removeAdstirAds clears it so that the next initAdstir
	 * builds a new ad.
	 */
	private boolean	myInitflag = false;
	/**
	 * Guards setupView so the overlay is added to the activity only once per instance.
	 */
	private boolean	mySetupView = false;
	
    private static Activity myActivity;
    AdstirMraidView myAdstirView;
    /**
     * Static, so every instance of this class shares the one overlay.
     */
    public static LinearLayout myLayout;

    public void initAdstir(final String adstirID,final String adstirNo,final Activity act,final String gravity
    		,final int offsetY){
    	myActivity=act;
        myActivity.runOnUiThread(new Runnable() {
        	@SuppressLint("NewApi") public void run() {
        		if(myInitflag == false){
        			setupView(gravity);
        			int myNum=0;
        			try {
        			  // A non-numeric adstirNo is only logged, and the ad is then created with 0.
        			  myNum = Integer.parseInt(adstirNo);
        			 } catch (NumberFormatException nfe) {
        			      System.out.println("Could not parse " + nfe);
        			 }
        			
        			
        			DisplayMetrics dm = new DisplayMetrics();
        			act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        		    
        		    float screenHeight = dm.heightPixels;
        		    float screenWidth = dm.widthPixels;
        		    // Pixels per dp. It converts the banner's 300x250 dp size to pixels below.
        		    float dpi = myActivity.getApplicationContext().getResources().getDisplayMetrics().density;
        		    myAdstirView = new AdstirMraidView(myActivity,adstirID, myNum, AdstirMraidView.AdSize.Size300x250, 30L);
        		    myAdstirView.setVisibility(View.VISIBLE);
        			LinearLayout.LayoutParams params;
        		    float useScale;
        			//layout params

        			float bannerHeight = dpi*250;
	        		float bannerWidth = dpi*300;

        			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        			// Margin scale: tablets are measured against a 960-pixel screen height and
        			// phones against a 640-pixel width, so a phone 1080 pixels wide gives 1080/640
        			// = 1.6875.
        			if (isTablet())
        			{
        				useScale = (screenHeight/960);
        			}
        			else 
        			{
        				useScale = (screenWidth/640);
					}

	        		Log.v("adstir","phone version:"+Build.VERSION.SDK_INT);

	        		// Example: screenHeight 1920 and density 2.0 give bannerHeight 500,
	        		// targetHeight 1000 and scaleFactor 2.0. The params become 1200x1000, dx 300
	        		// and dy 250, and setX and setY move the view to 600 and 500. The Honeycomb
	        		// check is needed because setScaleX, setScaleY, setX and setY only exist from
	        		// that level.
	        		if (isTablet() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
        				//scale the banner to a height of 500 on a 960-high reference screen
        				float targetHeight = screenHeight * 500 / 960;
        				float scaleFactor = targetHeight/bannerHeight;

        				params.width = (int)(bannerWidth * scaleFactor);
        				params.height = (int)(bannerHeight * scaleFactor);
        				myAdstirView.setScaleX(scaleFactor);
						myAdstirView.setScaleY(scaleFactor);

	        			float dx = (params.width - bannerWidth)/2;
	        			float dy = (params.height - bannerHeight)/2;
	        			myAdstirView.setX(dx * scaleFactor);
						myAdstirView.setY(dy * scaleFactor);
        			}

        			// Only the margin on the anchored edge is set. On the 1.6875 phone above,
        			// offsetY 100 gives 168 pixels.
        			if (gravity.compareTo("top")==0) {
        				params.topMargin = (int) (offsetY * useScale);
					}
					else {
						params.bottomMargin = (int) (offsetY * useScale);
					}
        		    myLayout.addView(myAdstirView,params);

        			myInitflag=true;
        			System.out.println("Testing AdStirAds init");		
            		}
            }
        });
    }
    private void setupView(String gravity) {
		if (mySetupView == false) {
			mySetupView = true;
			myLayout = new LinearLayout(myActivity.getApplicationContext());
			myLayout.setOrientation(LinearLayout.HORIZONTAL);
			if (gravity.compareTo("top") == 0) {
				myLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			}
			else {
				myLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}
			myActivity.addContentView(  myLayout,
						new ViewGroup.LayoutParams(	ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT));
		}
				
	}
    public void removeAdstirAds(){
        myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		// Does nothing until initAdstir has created the view. After the ad and the overlay
        		// are emptied, clearing myInitflag lets the next initAdstir rebuild the ad.
        		if(myAdstirView!=null){	
        			myAdstirView.removeAllViews();
        			myLayout.removeAllViews();
        			myInitflag=false;
        		}
            }
        });
    }
    /**
     * Only toggles visibility, and the ad stays in the layout. INVISIBLE still keeps its space.
     */
    public void showAds(final boolean flag){
        myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		if(myAdstirView!=null){	
        			if(flag) {	
        				System.out.println("Testing  AdStirAds show");
        				myAdstirView.setVisibility(View.VISIBLE);
        				myAdstirView.requestLayout();
        			}
        			else {
        				myAdstirView.setVisibility(View.INVISIBLE);
        			}
        		}
            }
        });
    }
    /**
     * True for large and xlarge screens, read from the size bits of the configuration. It uses
     * myActivity, so initAdstir must have run first.
     */
    private static boolean isTablet()
    {
    	return (myActivity.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
