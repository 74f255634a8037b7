/* Stand-in for the Amazon Mobile Ads SDK's banner: a plain navy placeholder that counts its requests, no ad. */
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdLayout extends View {
	public static int loadRequests;

	public AdLayout(Activity activity) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (320 * density));
		setMinimumHeight((int) (50 * density));
		setBackgroundColor(Color.rgb(35, 47, 62));
	}

	public boolean loadAd() {
		loadRequests++;
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}
