/* Stand-in for the AMoAd SDK: keeps what it is handed, plays no video. */
package com.amoad.amoadsdk;

import android.app.Activity;
import android.content.Context;

import com.amoad.amoadsdk.video.APVideoLPEventListener;
import com.amoad.amoadsdk.video.APVideoListener;
import com.amoad.amoadsdk.video.APVideoLoadTriggerListener;
import com.amoad.amoadsdk.video.APVideoOnTriggerClickListener;
import com.amoad.amoadsdk.video.APVideoPrepareAdListener;
import com.amoad.amoadsdk.video.APVideoTrigger;

import java.security.SecureRandom;

public class AMoAdSdk {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static Context context;
	public static String appKey;
	public static APVideoListener videoListener;
	public static APVideoPrepareAdListener prepareListener;
	public static String triggerId;
	public static APVideoLoadTriggerListener loadTriggerListener;
	public static Activity clickActivity;
	public static APVideoTrigger clickedTrigger;
	public static String userId;
	public static String secretKey;
	public static APVideoOnTriggerClickListener clickListener;
	public static APVideoLPEventListener lpEventListener;

	// A random id of letters and digits.
	public static String createRegisteredUserId(int length) {
		StringBuilder id = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			id.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return id.toString();
	}

	public static void initVideoAd(Context context, String appKey, APVideoListener listener) {
		AMoAdSdk.context = context;
		AMoAdSdk.appKey = appKey;
		videoListener = listener;
	}

	public static void prepareAdDelegate(APVideoPrepareAdListener listener) {
		prepareListener = listener;
	}

	public static void loadTrigger(String triggerId, APVideoLoadTriggerListener listener) {
		AMoAdSdk.triggerId = triggerId;
		loadTriggerListener = listener;
	}

	public static void onTriggerClick(Activity activity, APVideoTrigger trigger, String userId,
			String secretKey, APVideoOnTriggerClickListener listener) {
		clickActivity = activity;
		clickedTrigger = trigger;
		AMoAdSdk.userId = userId;
		AMoAdSdk.secretKey = secretKey;
		clickListener = listener;
	}

	public static void addLPEventListener(APVideoLPEventListener listener) {
		lpEventListener = listener;
	}
}
