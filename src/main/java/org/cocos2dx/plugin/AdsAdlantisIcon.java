/*
 * Places Adlantis icon ads over the current activity and tracks their load state with four flags.
 * Each add call builds one icon view on the main thread and positions it from x and y given on a
 * 640- or 960-unit design grid. The view is registered with a shared icon set, and showIconAd
 * later asks that set to load. The listener clears the requesting flag on success or failure, and
 * a hide that arrives while a request is running is deferred through isNeedToHide until
 * onReceiveAd runs. hideAds removes every icon layout and drops the set, so the next add starts
 * over with a new set.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Hashtable;

import jp.adlantis.android.AdRequestNotifier;
import jp.adlantis.android.AdlantisIconAdSet;
import jp.adlantis.android.AdlantisIconView;
import jp.adlantis.android.IconAdListener;

import org.json.JSONObject;

public class AdsAdlantisIcon extends AdsAdlantisPlugin {

	/**
	 * Holds the most recently constructed instance, which the listener passes to
	 * AdsWrapper.onAdsResult.
	 */
	private static AdsAdlantisIcon mAdapter = null;
	private AdlantisIconAdSet iconSet	= null;
	private WindowManager mWm = null;
	private ArrayList<AdlantisIconView> iconlist = null;
	/**
	 * isRequesting is set after load() and cleared by either listener outcome. isShowing is set on
	 * success and cleared by hideAds(). isNeedToHide records a hide that arrived mid-request.
	 * isFailed is set on failure and cleared only by hideAds().
	 */
	private boolean isRequesting = false;
	private boolean isShowing = false;
	private boolean isNeedToHide = false;
	private boolean isFailed = false;

	public AdsAdlantisIcon(Context context) {
		super(context);
		mAdapter = this;
	}

	public boolean canCallShowAds() {
		// Returns true only when idle: no request in flight, no icons shown, no deferred hide and
		// no uncleared failure.
		return !isRequesting && !isShowing && !isNeedToHide && !isFailed;
	}

	private class AdlantisIconAdListener implements IconAdListener{
		@Override
		public void onFailedToReceiveAd(AdRequestNotifier iconAdSet) {
			// Reports error code 6 with a fixed message, whatever the notifier holds.
			int errorNo = 6;
			String errorMsg = "Unknow error";

			LogD("failed to receive ad : "+ errorNo+" , "+ errorMsg);
			AdsWrapper.onAdsResult(mAdapter, errorNo, errorMsg);
			isRequesting=false;
			isNeedToHide=false;
			isShowing=false;
			// While isFailed is true, add refuses new icons until hideAds() resets it.
			isFailed=true;
		}
		
		@Override
		public void onTouchAd(AdRequestNotifier iconAdSet) {
			
		}
		
		@Override
		public void onReceiveAd(AdRequestNotifier iconAdSet) {
			LogD("onReceiveAd invoked");
			AdsWrapper.onAdsResult(mAdapter, 0, "Ads request received success!");
			isRequesting=false;
			isShowing=true;
			// Carries out a hide that hideAds(Hashtable) deferred because a request was running;
			// hideAds() then also clears isShowing.
			if(isNeedToHide){
				hideAds();
				isNeedToHide = false;
			}
		}

		@Override
		public void onReceiveAd(AdRequestNotifier iconAdSet, int iconCount) {
			LogD("onReceiveAd invoked");
			AdsWrapper.onAdsResult(mAdapter, 0, "Ads request received success! count:"+iconCount);
			isRequesting=false;
			isShowing=true;
			if(isNeedToHide){
				hideAds();
				isNeedToHide = false;
			}
		}
	}

	@Override
	public void showAds(Hashtable<String, String> adsInfo, int pos){
		showIconAd();
	}
	
	private void showIconAd(){
		LogD("showIconAd");
		// This check only logs; whether to load is decided again inside the main-thread task.
		if(iconSet == null){
			LogD("No icon is added");
		}
		PluginWrapper.runOnMainThread(new Runnable() {
		
			@Override
			public void run() {
				if(iconSet != null){
					iconSet.load();
					// Set on the main thread, so hideAds(Hashtable) defers a hide only after this
					// task has run.
					isRequesting=true;
				}
			}
			
		});
	}

	public void add(final JSONObject iconInfo) {
		
		LogD("add:"+iconInfo.toString());
		
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Icons already added are made visible again before the early return below. While
				// isShowing is true, this is the only effect of add.
				if(isShowing&&iconlist!=null&&iconlist.size()>0){
					for(int i = 0; i < iconlist.size(); i++){
						iconlist.get(i).setVisibility(View.VISIBLE);
					}
				}	
				// New icons can be added only while idle, so they must be added before showAds
				// starts a request.
				if(isRequesting||isShowing||isNeedToHide||isFailed){
					return;
				}
				
				// The set and its list are created together on the first add after construction or
				// after hideAds().
				if (iconSet == null) {
					iconSet = new AdlantisIconAdSet(mContext, mPublishID);
					iconSet.addRequestListener(new AdlantisIconAdListener());
					iconlist = new ArrayList<AdlantisIconView>();
				}
				try {
					// The keys x, y, showText and isTablet are required, and textColor is also
					// required when showText is "yes". A missing key, a bad number or a bad color
					// is caught below, and that icon is skipped.
					float x = Float.valueOf(iconInfo.getString("x"));
					float y = Float.valueOf(iconInfo.getString("y"));
					boolean showText = iconInfo.getString("showText").equalsIgnoreCase("yes");
					boolean isTablet = iconInfo.getString("isTablet").equalsIgnoreCase("yes");

					int textColor = Color.BLACK;
					if(showText){
						String textColorStr = iconInfo.getString("textColor");
						textColor = Color.parseColor(textColorStr);
					}
					AdlantisIconView iconView= new AdlantisIconView((Activity) mContext);
					iconView.setTextColor(textColor);

					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			        DisplayMetrics m_displaymetrics = mContext.getResources().getDisplayMetrics();
			        
			        float dpi = mContext.getApplicationContext().getResources().getDisplayMetrics().density;
			        
			        // Worked example: at density 2 and 1920 px screen height, iconHeight is 114,
			        // iconAllowHeight is 228 and scaleFactor is 2.0.
			        float iconHeight = 57 * (dpi);
			        float iconAllowHeight = 114.0f*m_displaymetrics.heightPixels/ 960.0f;
			        float scaleFactor = (iconAllowHeight/iconHeight);

			        // On phones the SDK's sizes are used unscaled. On tablets both the view and
			        // its layout box are scaled by scaleFactor.
			        if(!isTablet){
						lp.width = AdlantisIconView.getIconWidth(mContext);
						lp.height = showText ? AdlantisIconView.getTextIconHeight(mContext) : AdlantisIconView.getIconHeight(mContext) ;
			        }else {
				        	iconView.setScaleX(scaleFactor);
				        	iconView.setScaleY(scaleFactor);
				        	lp.width = (int) (AdlantisIconView.getIconWidth(mContext) * scaleFactor);
				        	lp.height = (int) ((showText ? AdlantisIconView.getTextIconHeight(mContext) : AdlantisIconView.getIconHeight(mContext)) * scaleFactor);
				        	
				        	iconView.setY(iconView.getY()+ (AdlantisIconView.getTextIconHeight(mContext) - AdlantisIconView.getIconHeight(mContext)));		
			        }

					LogD("x="+x+";"+"y="+y);
					
					if(!isTablet){
						// On phones both coordinates map from a 640-unit grid using screen width.
						// For example, x=320 on a 1080 px wide screen gives 540, minus half the
						// icon width. The (int) cast applies to x alone, so fractions are dropped
						// before scaling.
						lp.x = (int) x*m_displaymetrics.widthPixels/640 - (lp.width / 2);
						lp.y = (int) y*m_displaymetrics.widthPixels/640 - (lp.height / 2);
					}else{
						// Tablets map both coordinates from a 960-unit grid using screen height
						// instead.
						lp.x = (int) x*m_displaymetrics.heightPixels/960 - (lp.width / 2);
						lp.y = (int) y*m_displaymetrics.heightPixels/960 - (lp.height / 2);
					}
					lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
					LogD("lp.x="+lp.x+";"+"lp.y="+lp.y);

					lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
					lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					lp.format = PixelFormat.TRANSLUCENT;

					// Only lp's size and offsets are used from here on; the icon is attached with
					// addContentView inside its own LinearLayout.
					LinearLayout root  = new LinearLayout(mContext);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp.width,lp.height);
					params.gravity = (Gravity.LEFT | Gravity.BOTTOM);
					// Converts the bottom-based y into a top margin. For example, a height of
					// 1920, an lp.height of 114 and an lp.y of 300 give a top margin of 1506.
					params.setMargins(lp.x,  m_displaymetrics.heightPixels - lp.height - lp.y , 0, 0);
					root.addView(iconView, params);
					((Activity)mContext).addContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

					// The set fills the view when it loads, and iconlist keeps the view so
					// hideAds() can remove it.
					iconSet.add(iconView);
					iconlist.add(iconView);
				} catch (Exception e)
				{
					LogE("icon info error ", e);
				}
			}
			
		});
	}

	@Override
	public void hideAds(Hashtable<String, String> adsInfo) {
		// Defers the hide until the listener reports the result, because the icons are still
		// loading.
		if(isRequesting){
			isNeedToHide = true;
		}else{
			hideAds();
		}		
	}	
	
	public void hideAds(){
		// The flags reset at once on the calling thread, while the views are removed later on the
		// main thread.
		isShowing = false;
		isFailed = false;
		PluginWrapper.runOnMainThread(new Runnable() {
		
			@Override
			public void run() {
				if(iconSet != null){
					LogD("hide Ads");
					// iconlist is created together with iconSet; each icon's layout leaves the activity.
					for(int i = 0; i < iconlist.size(); i++){
						iconlist.get(i).setVisibility(View.INVISIBLE);
						// The icon's parent is the LinearLayout created in add, and that layout is
						// removed from the content container.
						View root = (View) iconlist.get(i).getParent();
						((ViewGroup) root.getParent()).removeView(root);
					}
					iconlist.clear();
					iconlist = null;
					iconSet.removeAll();						
					// Clearing both references makes the next add build a fresh set with a new
					// listener.
					iconSet = null;
				}			
			}
			
		});
	}
}
