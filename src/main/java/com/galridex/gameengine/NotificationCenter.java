/*
 * Receives scheduled broadcasts, posts a notification that opens AppActivity, and drops the
 * matching entry from the list of pending notifications. That list is a sequence of string pairs
 * kept in CommonFunction._notifList and in the NotifList shared preference, stored as
 * first,second: repeated. When the in-memory list exists, the preference is rewritten from it.
 * Otherwise the preference is parsed, edited and rewritten on its own.
 */
package com.galridex.gameengine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;

import com.galridex.pakupakuland.AppActivity;
import com.galridex.pakupakuland.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenter extends BroadcastReceiver {

	/**
	 * Holds the last received id. It serves as both the PendingIntent request code and the
	 * notification id, so two posts with the same id replace one another.
	 */
	static int _notifID = 0;
	
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		Log.d("NotificationCenter","Received");
		NotificationManager notifMgr = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// NotifID arrives as a string. A missing or non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		_notifID = Integer.valueOf(pIntent.getStringExtra("NotifID"));
		Log.d("NotificationCenter","NotifID " + _notifID);
		String notifMsg = pIntent.getStringExtra("NotifMsg");
		Log.d("NotificationCenter","NotifMsg " + notifMsg);
		String notifTag = pIntent.getStringExtra("NotifTag");
		Log.d("NotificationCenter","NotifTag " + notifTag);
		Intent intent = new Intent(pContext, AppActivity.class);
		PendingIntent notifIntent = PendingIntent.getActivity(pContext, _notifID, intent,
				Intent.FLAG_ACTIVITY_NEW_TASK);		
		Notification notification;
		// Before Jelly Bean, the legacy Notification constructor and setLatestEventInfo are used.
		// Later versions use Notification.Builder.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notification = new Notification(R.drawable.icon, notifMsg,System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(pContext, pContext.getString(R.string.app_name),notifMsg,notifIntent);
		}
		else
		{
			notification = new Notification.Builder(pContext)
			.setSmallIcon(R.drawable.icon)
			.setContentTitle(pContext.getString(R.string.app_name))
			.setContentText(notifMsg)
			.setContentIntent(notifIntent)
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.build();
		}
		
		notifMgr.notify(_notifID, notification);
		
		if(CommonFunction._notifList != null) {
			for (Pair<String, String> tmp : CommonFunction._notifList) {
				// Matches by substring, so tag ab also matches an entry whose first part is xaby.
				// Only the first match is removed, and the break ends the loop right after the
				// removal, before the iterator can throw ConcurrentModificationException.
				if(tmp.first.contains(notifTag)) {
					CommonFunction._notifList.remove(tmp);
					break;
				}
			}
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(pContext);		
			StringBuilder saveList = new StringBuilder();
			for(Pair<String, String> tmp : CommonFunction._notifList) {
				saveList.append(tmp.first);
				saveList.append(",");
				saveList.append(tmp.second);
				saveList.append(":");
			}
			// commit writes the preference synchronously before the receiver returns.
			sp.edit().putString("NotifList", saveList.toString()).commit();
		}
		else
		{
			List<Pair<String, String>> savedPair = new ArrayList<Pair<String, String>>();
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(pContext);
			String savedNotifList = sp.getString("NotifList", "");
			if (savedNotifList.isEmpty() == false) {
				// Example: a,1:b,2: splits into a,1 and b,2, because split drops the trailing
				// empty string. An entry without a comma makes notif[1] throw
				// ArrayIndexOutOfBoundsException.
				String[] notifPair = savedNotifList.split(":");
				for (String tmpPair : notifPair) {
					String[] notif = tmpPair.split(",");
					savedPair.add(new Pair<String, String>(notif[0], notif[1]));
				}
			}
			
			for(Pair<String, String> tmp : savedPair) {
				// Same substring match and single removal as in the in-memory branch above.
				if(tmp.first.contains(notifTag)) {
					savedPair.remove(tmp);
					break;
				}
			}
			StringBuilder saveList = new StringBuilder();
			for(Pair<String, String> tmp : savedPair) {
				saveList.append(tmp.first);
				saveList.append(",");
				saveList.append(tmp.second);
				saveList.append(":");
			}
			sp.edit().putString("NotifList", saveList.toString()).commit();
		}
	}
}
