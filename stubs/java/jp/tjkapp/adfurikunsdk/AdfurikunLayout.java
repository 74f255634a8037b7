/* Stand-in for the Adfurikun SDK's ad view: keeps its app key, shows a plain teal placeholder, rotates no ads. */
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
	// Kept per view: several of these can be on screen at once.
	public String appKey;
	public boolean rotating;
	public int resumes;

	public AdfurikunLayout(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(0, 150, 136));
	}

	public void setAdfurikunAppKey(String key) {
		appKey = key;
	}

	public void startRotateAd() {
		rotating = true;
	}

	public void onResume() {
		resumes++;
	}
}
