/*
 * Shows an i-mobile native ad as one line of white text in a full-screen overlay anchored to the
 * top or bottom of the activity. initImobileNative must run before showAds. It stores the activity
 * in a static field, builds the overlay once through setupView, registers and starts the inline
 * spot with the listener from getSpotListener, and adds a text view that starts empty and
 * invisible. The ad title comes back through a callback from getNativeAdData and is written into
 * that text view, which also becomes the ad's click target. showAds only toggles the view's
 * visibility.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

public class ImobileNativeAds {
	
	/**
	 * Set after the first initialization, and nothing in this class clears it, so later
	 * initImobileNative calls do nothing.
	 */
	private boolean	myInitflag = false;
	private boolean	mySetupView = false;
	
    /**
     * Static and read by isTablet and showAds, so initImobileNative must store it before either is
     * called.
     */
    private static Activity myActivity;
    TextView myImobileNativeAdsTextView;
    public static LinearLayout myLayout;

    public void initImobileNative(final String uid,final String mid,final String sid,final Activity act,final String gravity,final int offsetY){
    	myActivity=act;
        myActivity.runOnUiThread(new Runnable() {
        	@SuppressLint("NewApi")
            public void run() {
        		if(myInitflag == false){
        			setupView(gravity);
        			// The spot is registered, given a listener and started before the native data
        			// request further down, which uses the same sid.
        			ImobileSdkAd.registerSpotInline(act, uid, mid, sid);
        			ImobileSdkAd.setImobileSdkAdListener(sid ,getSpotListener(act, sid));
        			ImobileSdkAd.start(sid);

		
        			DisplayMetrics dm = new DisplayMetrics();
        			act.getWindowManager().getDefaultDisplay().getMetrics(dm);

        		    float screenHeight = dm.heightPixels;
        		    float screenWidth = dm.widthPixels;
        			LinearLayout.LayoutParams params;
        		    float useScale;
        			//layout params
        			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        			// Margin scale: tablets are measured against a 960-pixel screen height and
        			// phones against a 640-pixel width.
        			if (isTablet())
        			{
        				useScale = (screenHeight/960);
        			}
        			else 
        			{
        				useScale = (screenWidth/640);
					}

        			myImobileNativeAdsTextView = new TextView(myActivity);
        			myImobileNativeAdsTextView.setText("");
        			myImobileNativeAdsTextView.setVisibility(View.INVISIBLE);
        			myImobileNativeAdsTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        			// Typeface.createFromAsset throws a RuntimeException if this font is not among
        			// the app's assets.
        			Typeface type = Typeface.createFromAsset(myActivity.getAssets(),"fonts/PixelMplus10-Bold.ttf");
        			myImobileNativeAdsTextView.setTypeface(type);
        			myImobileNativeAdsTextView.setTextColor(Color.WHITE);
        			// Only the margin on the anchored edge is set. On a phone 1080 pixels wide,
        			// offsetY 100 gives 100 × 1.6875 = 168 pixels.
        			if (gravity.compareTo("top")==0) {
        				params.topMargin = (int) (offsetY * useScale);
					}
					else {
						params.bottomMargin = (int) (offsetY * useScale);
					}
    		    	Log.v("imobile","phone version:"+Build.VERSION.SDK_INT);

        			// On large screens from Honeycomb on, the margin is recomputed with 70 taken
        			// off offsetY, and the text is scaled by screen height over 960. For example,
        			// height 1920 and offsetY 100 give a margin of 60 and a scale of 2.0.
        			// setScaleX and setScaleY need this API level.
        			if (isTablet() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
        				if (gravity.compareTo("top")==0) {
        					params.topMargin = (int) ((offsetY - 70) * useScale);
    					}
    					else {
    						params.bottomMargin = (int) ((offsetY - 70) * useScale);
    					}
        				Log.v("imobile","is tablet");
        				// No size was set on params, so this logs the WRAP_CONTENT value, -2, for
        				// both.
        				Log.v("imobile","params width="+params.width+"  height="+params.height);
        				float scaleFactor = screenHeight/960;
        				myImobileNativeAdsTextView.setScaleX(scaleFactor);
        				myImobileNativeAdsTextView.setScaleY(scaleFactor);
        			}

        			ImobileSdkAd.getNativeAdData(act, sid, new ImobileSdkAdListener()
        			{
			             @Override
			             public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) 
			             {
			                    // only the first ad is shown
			                    Iterator<ImobileSdkAdsNativeAdData> iterator = nativeAdDatas.iterator();
			                    // Only the first entry of the list is used. An empty list leaves
			                    // the text view blank and without a click event.
			                    if(iterator.hasNext()) 
			                    {
			                    	final ImobileSdkAdsNativeAdData nativeAdData = iterator.next();
			                    	// The title replaces the empty text set above. The view still
			                    	// stays invisible until showAds(true) is called.
			                    	myImobileNativeAdsTextView.setText(nativeAdData.getTitle());
			                    	nativeAdData.getAdImage(act, new ImobileSdkAdListener()
			                        {
			                            @Override
			                            public void onNativeAdImageReciveCompleted(Bitmap adImage){
			                            	adImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			                            }
			                        });
			                         
			                        //Set onClick Listener into your display UI.
			                    	nativeAdData.setClickEvent(myImobileNativeAdsTextView);                                
			                     }               
			             }
			        });
        			
        		    
        		    // The view is added whether or not ad data has arrived, so its margin is kept
        		    // in the layout from the start.
        		    myLayout.addView(myImobileNativeAdsTextView,params);
        			myInitflag=true;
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
    public void showAds(final boolean flag){
        myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		// Calls made before initImobileNative has created the view are ignored.
        		if(myImobileNativeAdsTextView!=null){
        			if(flag) {
        				myImobileNativeAdsTextView.setVisibility(View.VISIBLE);
        				myImobileNativeAdsTextView.requestLayout();
        			}
        			else {
        				myImobileNativeAdsTextView.setVisibility(View.INVISIBLE);
        			}
        		}
            }
        });
    }
    /**
     * True for large and xlarge screens, read from the size bits of the configuration. It uses the
     * static myActivity.
     */
    private static boolean isTablet()
    {
    	return (myActivity.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Returns a listener whose callbacks all do nothing. context and spotId are not read.
     */
    public ImobileSdkAdListener getSpotListener(Context context, String spotId) {
		return new ImobileSdkAdListener(){
			@Override
			public void onAdReadyCompleted() {
			}

			@Override
			public void onAdShowCompleted() {
			}

			@Override
			public void onAdCliclkCompleted() {
			}
			
			@Override
			public void onAdCloseCompleted() {
			}

			@Override
			public void onFailed(FailNotificationReason reason) {
			}
		};
	}
}
