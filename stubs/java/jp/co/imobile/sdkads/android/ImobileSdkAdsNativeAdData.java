/* Stand-in for the i-mobile SDK's native ad: holds the title a run or test gives it, fetches no image. */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.view.View;

public class ImobileSdkAdsNativeAdData {
	public final String title;
	// The image request's listener, for a run or test to answer with its own bitmap.
	public ImobileSdkAdListener imageListener;
	public View clickView;
	public int clicks;

	public ImobileSdkAdsNativeAdData(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void getAdImage(Activity activity, ImobileSdkAdListener listener) {
		imageListener = listener;
	}

	// Clicks on the view are counted; no ad page opens.
	public void setClickEvent(View view) {
		clickView = view;
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clicks++;
			}
		});
	}
}
