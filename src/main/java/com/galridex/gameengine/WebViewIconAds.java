/*
 * Shows a transparent ad page in a layer over the game's activity, sized and placed from game
 * coordinates. init loads a fixed ad page, attaches the view once through the overridden addView
 * and leaves it invisible. setSize or setNumOfIcon must give a size before setPosition turns it
 * into pixel layout params. setUrl, show and hide act later on the UI thread. Two listed ad pages
 * load inside the view, and any other link is handed to an outside activity. The last constructed
 * instance is kept for getInstance.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIconAds extends WebView {
   private static WebViewIconAds _instance = null;

	static private DisplayMetrics m_displaymetrics = new DisplayMetrics();
	static private int myflParamsWidth;
	static private int myflParamsHeight;

   private Activity myMainActivity;
   private FrameLayout myIconLayout;
   private int myGravity;
   /**
    * Size of one icon in game units, set to 125 by 130 in init. setNumOfIcon multiplies only the
    * width.
    */
   private int myIconWidth, myIconHeight;
   /**
    * Current ad size in game units, written by setSize and read by setPosition. Both stay zero
    * until one of the setters runs.
    */
   private int myWidth, myHeight;
   private boolean myLoadedFlag = false;
    /**
     * Guards addView so the wrapper layout is created and added to the activity at most once.
     */
    private boolean myIsAddedView = false;
   private String myUrl;

   public static WebViewIconAds getInstance()
	 {
		 return _instance;
	 }
   
   public WebViewIconAds(Context context){
    	super(context);
    	
    	_instance = this;
   }
   
   public void init(Activity mainActivity, int gravity) {
	   myMainActivity = mainActivity;
	   myMainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
	   myflParamsWidth = LayoutParams.WRAP_CONTENT;
	   myflParamsHeight = (int)(110.0f * m_displaymetrics.heightPixels / 1136.0f);

	   this.setVerticalScrollBarEnabled(false);
	   this.setHorizontalScrollBarEnabled(false);
       
       myIconWidth = 125;
       myIconHeight = 130;
	   
	   myGravity = gravity;

	   this.getSettings().setJavaScriptEnabled(true);

       String url = "http://adserver.example/ad/ios/blockland/ad_android.php";

	   this.loadUrl(url);
       this.addView(this);

       this.setBackgroundColor(Color.TRANSPARENT);
        // setLayerType exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

	   this.setVisibility(View.INVISIBLE);

       myLoadedFlag = true;
	   
	   this.setWebViewClient(new CustomWebViewClient());
   }

    @Override
    public void addView(View v) {
        if (v.getParent() == null) {
            // Needs init to have set the activity. The first parentless view gets a full-screen
            // FrameLayout with the current gravity, is placed in it horizontally centred, and the
            // layout is added over the activity's content.
            if (myIsAddedView == false) {
                myIconLayout = new FrameLayout(myMainActivity);

                FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                fParams.gravity = myGravity;

                myIconLayout.setLayoutParams(fParams);

                FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
                tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
                myIconLayout.addView(v, tParams);

                myMainActivity.addContentView(myIconLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                myIsAddedView = true;
            }
        }
    }
   
   public void setGravity(int g) {
	   myGravity = g;
	   setGravity();
   }
   
   /**
    * Re-applies myGravity on the UI thread by replacing the outer layout's params and re-adding
    * this view. Needs the layout that init created.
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
			   myIconLayout.removeView(WebViewIconAds.this);
			   myIconLayout.addView(WebViewIconAds.this, tParams);
			   
			   myIconLayout.requestLayout();
		   }
	   });
   }
   
   public void show() {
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
			   // Acts only on an INVISIBLE view: it requests layout and then shows it. A view set
			   // to GONE is left as it is.
			   if (WebViewIconAds.this.getVisibility() == View.INVISIBLE) {
                   myIconLayout.requestLayout();
				   WebViewIconAds.this.setVisibility(View.VISIBLE);

			   }

		   }
	   });
   }
   
   public void hide() {
	   myMainActivity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
			   // Only a visible view is hidden, so repeated calls do nothing.
			   if (WebViewIconAds.this.getVisibility() == View.VISIBLE) {
				   WebViewIconAds.this.setVisibility(View.INVISIBLE);
			   }
		   }
	   });
   }

	private class CustomWebViewClient extends WebViewClient {
				
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
             Log.v("webviewicon test" ,"Webviewicon loading= " + url);
			// Navigations to the two listed ad pages return false and load in this view. Any other
			// URL is kept out of the view and handed to an outside activity.
			if (!url.contains("http://adserver.example/ad/android/house_top/?pn=") && !url.contains("http://adserver.example/ad/ios/coinland/native_android.php")) {
				myMainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW);
						browserIntent.setData(Uri.parse(url));
						// Only web and store links leave the game; other schemes from the ad page are dropped.
						if (url.matches("(?i)(https?|market):.*")) {
							myMainActivity.startActivity(browserIntent);
						}
						// The software layer is applied again each time an outside link is
						// handled.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							WebViewIconAds.this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
						}

					}
				});
				return true;
			}

	        // The allowed ad pages load in this view.
	        return false;
	    }
	}

    public void setPosition(final float xPos, final float yPos) {
        myMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Large and extra-large screen layouts count as tablets.
                boolean isTablet = (myMainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                if(isTablet == false) {
                    // The phone path scales by widthPixels / 640 in int arithmetic, truncated
                    // before conversion. For setNumOfIcon(2) the size is 250 by 130, and on a
                    // 1080-pixel-wide screen 250 * 1080 / 640 = 421 and 130 * 1080 / 640 = 219.
                    float adsWidth = myWidth * m_displaymetrics.widthPixels / 640;
                    float adsHeight = myHeight * m_displaymetrics.widthPixels / 640;
                    FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int)adsWidth, (int)adsHeight);
                    // Margins put the view's centre at the scaled point, measured from the
                    // bottom-left. With yPos 100, 168.75 - 109.5 gives a bottom margin of 59. With
                    // xPos 320, 540 - 210.5 gives a left margin of 329.
                    lParams.bottomMargin = (int)(yPos*m_displaymetrics.widthPixels/640.0f - adsHeight/2.0f);
                    lParams.leftMargin = (int)(xPos*m_displaymetrics.widthPixels/640.0f - adsWidth/2.0f);
                    lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    WebViewIconAds.this.setLayoutParams(lParams);
                }
                else {
                    // Tablets: size from screen height and scale the view up to the allowed icon height
        		    WebViewIconAds.this.setBackgroundColor(Color.TRANSPARENT);
                    // The tablet path scales by heightPixels / 960 instead, again in int
                    // arithmetic.
                    float adsWidth = myWidth * m_displaymetrics.heightPixels / 960;
                    float adsHeight = myHeight * m_displaymetrics.heightPixels / 960;

                    final float dpi = myMainActivity.getApplicationContext().getResources().getDisplayMetrics().density;
                    float iconHeight = adsHeight * dpi;
                    float iconAllowHeight = (float)(adsHeight * 1.8 * (float)m_displaymetrics.heightPixels / 960.0f);

                    // adsHeight cancels out, so the factor is 1.8 * heightPixels / (960 *
                    // density). With 1920 pixels and density 2 this is 1.8 * 1920 / 1920 = 1.8.
                    float scaleFactor = iconAllowHeight/iconHeight;
                    FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int) adsWidth, (int) adsHeight);
                    lParams.bottomMargin = (int) (yPos * m_displaymetrics.heightPixels / 960.0f - (adsHeight * scaleFactor )/ 2.0f);
                    // setScaleX and setScaleY scale about the view's centre by default. The added
                    // (scaleFactor - 1) * adsWidth / 2 therefore keeps the scaled left edge at
                    // xPos minus half the unscaled width. The bottom margin subtracts half the
                    // scaled height.
                    lParams.leftMargin = (int) (xPos * m_displaymetrics.heightPixels / 960.0f - adsWidth / 2.0f + (scaleFactor - 1.0f)*adsWidth/2.0f);
                    lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

                    WebViewIconAds.this.setLayoutParams(lParams);
                    WebViewIconAds.this.setScaleX(scaleFactor);
                    WebViewIconAds.this.setScaleY(scaleFactor);
                }
		   }
	   });
   }

    public void setUrl(final String url) {
        // Stored in a field and read when the runnable runs, so a later call made before that
        // changes which URL is loaded.
        myUrl = url;
        myMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewIconAds.this.loadUrl(myUrl);
            }
        });
    }

    public void setSize(float width, float height) {
        // Truncates to whole game units. The new size takes effect on the next setPosition call.
        myWidth = (int) width;
        myHeight = (int) height;
    }

    public void setNumOfIcon(int num) {
        // Width grows with the icon count while height stays one icon, so 3 icons give 375 by 130.
        // Before init both icon sizes are zero.
        setSize(myIconWidth * num, myIconHeight);
    }

}
