/*
 * Wires a cocos2d-x game activity to its plugin layer, the shared CommonFunction helper, a rating
 * prompt and an in-app billing service, then forwards every lifecycle event it overrides to
 * CommonFunction after the superclass has handled it. The back key and window focus handlers
 * arbitrate focus between the OpenGL surface and a MyWebView overlay, so the overlay keeps input
 * while it is visible. The native game library is loaded when the class loads, before any activity
 * code runs.
 */
package com.galridex.pakupakuland;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ad_stir.common.Log;
import com.galridex.gameengine.CommonFunction;
import com.galridex.gameengine.MyWebView;
import com.sbstrm.appirater.Appirater;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class AppActivity extends Cocos2dxActivity{
	// onCreate()
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.d("check1");
        
        // The rating prompt gets the app name and a store listing URL built from this app's
        // package name.
        Appirater.appLaunched(this, getString(R.string.app_name), 
                String.format("https://play.google.com/store/apps/details?id=%s", getPackageName()));
        Log.d("check2");
        
        // Plugin Initial
        PluginWrapper.init(this);
        // Runs after super.onCreate so that the surface view instance exists when it is handed to
        // the plugin layer.
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
        
        // CommonFunction Initial
		CommonFunction.init(this);
		CommonFunction.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts the billing service for as long as the binding lasts. setPackage
        // limits the intent to the store package. The binder is delivered to CommonFunction's
        // purchase connection, so CommonFunction.init must come first.
        bindService(new
        	Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
        	CommonFunction.IGPurchase.mServiceConn, Context.BIND_AUTO_CREATE);
        
        Log.d("check3");
      
        
    }
    // onCreateView()
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The six values are red, green, blue, alpha, depth and stencil bits: RGB565 with no
    	// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// TestCpp should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
        return glSurfaceView;
    }
    // onCreateDialog()
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog alert = null;
        
        switch (id) {
        	case 0:
	        	alert = null;
        }
        return alert;
    }
    
    // onKeyDown(back)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// for MyWebView
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	WebView browser = MyWebView.getInstance().myWebView;
        	// The overlay consumes back only while it is both visible and focused. It steps back
        	// through its history, and on the first page it closes and returns focus to the GL
        	// view.
        	if (browser.getVisibility() == android.view.View.VISIBLE && browser.isFocused()) {
        		if (browser.canGoBack()) {
                    browser.goBack();
                } else {
                    // remove My WebView
                    MyWebView.getInstance().removeView();
                    // get focus back to Opengl's view.
                    Cocos2dxGLSurfaceView.getInstance().requestFocus();
                }
        		return true;
        	}
        }        

        // Any other key, or back with no active overlay, takes the default handling.
        return super.onKeyDown(keyCode, event);
    }
    
    // for MyWebView
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
        	// The GL view takes focus first, and a visible overlay then takes it back, so the
        	// overlay wins whenever it is shown.
        	Cocos2dxGLSurfaceView.getInstance().requestFocus();
        	
        	// keep focus
        	if(null != MyWebView.getInstance()) {
        		WebView browser = MyWebView.getInstance().myWebView;
        		if (browser.getVisibility() == android.view.View.VISIBLE) {
        			System.out.println("Toby: browers Visible!");
        			if (!browser.isFocused()) {
        				browser.requestFocus();
                	}
        		}
        	}
        }
    }
    
    static { 
        // Must load before the superclass calls into native code.
        System.loadLibrary("cocos2dcpp");
    }
	
    // For CommonFunction
	@Override
	public void onDestroy() {
        super.onDestroy();
        CommonFunction.onDestroy();
        // Ends the whole process after CommonFunction has cleaned up, so no native game state
        // survives into a new activity instance.
        Process.killProcess(Process.myPid());
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		CommonFunction.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		CommonFunction.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CommonFunction.onResume();
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    CommonFunction.onPause();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonFunction.onActivityResult(requestCode, resultCode, data);      
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonFunction.onSaveInstanceState(outState);        
    }
	
}
