/* Stand-in for the AppExTrade SDK: keeps what it is handed and the requested ad spaces, shows no ad. */
package jp.co.voyagegroup.android.appextradesdk.jar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppExTradeSDK {
	public static Context context;
	public static AppExTradeCallback callback;
	public static final List<Integer> shownAdSpaces = new ArrayList<Integer>();

	public interface AppExTradeCallback {
		void onReceiveAd(int result);
		void onReceiveAdInfo();
		void onFailReceiveAdInfo(AETGetAdInfoErrorCode errcode);
	}

	public enum AETGetAdInfoErrorCode { UNKNOWN }

	public AppExTradeSDK(Context context) {
		AppExTradeSDK.context = context;
	}

	public void setAppExTradeCallback(AppExTradeCallback callback) {
		AppExTradeSDK.callback = callback;
	}

	public void showAd(Context context, int adSpaceId) {
		AppExTradeSDK.context = context;
		shownAdSpaces.add(adSpaceId);
	}
}
