/* Stand-in for the SmartMad ad SDK's banner: keeps its ids and shows a plain purple placeholder, no ad. */
package cn.smartmad.ads.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class SMAdBannerView extends View {
	public static String appId;
	public static String adSpaceId;

	public SMAdBannerView(Context context, String appId, String adSpaceId) {
		super(context);
		SMAdBannerView.appId = appId;
		SMAdBannerView.adSpaceId = adSpaceId;
		float density = context.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (320 * density));
		setMinimumHeight((int) (50 * density));
		setBackgroundColor(Color.rgb(103, 58, 183));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}
