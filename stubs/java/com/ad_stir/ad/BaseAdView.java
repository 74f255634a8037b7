/* Stand-in for the AdStir SDK's base ad view: a plain orange placeholder of the ad's size. */
package com.ad_stir.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
	public BaseAdView(Context context, int widthDp, int heightDp) {
		super(context);
		setBackgroundColor(Color.rgb(255, 140, 0));
		float density = context.getResources().getDisplayMetrics().density;
		// The minimum size makes the placeholder show when laid out with WRAP_CONTENT.
		setMinimumWidth((int) (widthDp * density));
		setMinimumHeight((int) (heightDp * density));
	}
}
