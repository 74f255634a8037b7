package com.galridex.gameengine;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

/**
 * The Adfurikun interstitial: an ad over a dimmed layer above the game, with a close button.
 * Pop-ups are stored in static slots in creation order, as in Adfurikun, so every instance shares
 * them.
 */
public class AdfurikunPopView {

	/**
	 * Set by each addAdfurikunPopView call. showAdfurikunPopup runs on it, so a pop-up must have
	 * been added first.
	 */
	static public Activity myActivity;

	static public FrameLayout[] myPopViewArray = new FrameLayout[4];
	static public int myViewCount = 0;

	public void addAdfurikunPopView(final String publishID, Activity mactivity) {
		myActivity = mactivity;

		mactivity.runOnUiThread(new Runnable() {
			public void run() {
				DisplayMetrics m_displaymetrics = myActivity.getResources().getDisplayMetrics();

				final FrameLayout popView = new FrameLayout(myActivity);
				popView.setBackgroundColor(Color.argb(160, 0, 0, 0));
				// The layer takes the touches, so the game underneath is not played while it shows.
				popView.setClickable(true);

				AdfurikunLayout adfurikunView = new AdfurikunLayout(myActivity);
				adfurikunView.setAdfurikunAppKey(publishID);
				adfurikunView.startRotateAd();
				// This is 300 x 250 dp in pixels, truncated: at density 1.5 it is 450 x 375.
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
						(int) (300 * m_displaymetrics.density), (int) (250 * m_displaymetrics.density), Gravity.CENTER);
				popView.addView(adfurikunView, adParams);

				Button closeButton = new Button(myActivity);
				closeButton.setText("Close");
				closeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Closing only hides the layer. It stays in its slot and can be shown
						// again.
						popView.setVisibility(View.INVISIBLE);
					}
				});
				popView.addView(closeButton, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.RIGHT));

				// Added over the whole content view, after the game's views, so it covers them.
				myActivity.addContentView(popView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				adfurikunView.onResume();
				// Hidden right after being added. It shows only through showAdfurikunPopup.
				popView.setVisibility(View.INVISIBLE);

				// Slots fill in creation order. Past four, the view is still added to the screen
				// but gets no slot.
				if (myViewCount < 4) {
					myPopViewArray[myViewCount++] = popView;
				}
			}
		});
	}

	public void showAdfurikunPopup(final int num) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// num is 1-based, from 1 to 4, as in Adfurikun.showAdfurikun.
				if (num <= 4 && myPopViewArray[num-1] != null) {
					myPopViewArray[num-1].setVisibility(View.VISIBLE);
					myPopViewArray[num-1].bringToFront();
				}
			}
		});
	}
}
