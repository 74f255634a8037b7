/* Stand-in for the Adlantis SDK's icon view: a plain blue placeholder, shows no icon or text. */
package jp.adlantis.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdlantisIconView extends View {
	private static final int ICON_DP = 57;
	// Room for one line of text under the icon.
	private static final int TEXT_DP = 16;

	public int textColor;

	public AdlantisIconView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(70, 130, 180));
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public static int getIconWidth(Context context) {
		return dp(context, ICON_DP);
	}

	public static int getIconHeight(Context context) {
		return dp(context, ICON_DP);
	}

	public static int getTextIconHeight(Context context) {
		return dp(context, ICON_DP + TEXT_DP);
	}

	private static int dp(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
