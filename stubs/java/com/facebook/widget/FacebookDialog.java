/* Stand-in for the Facebook share dialog: keeps what it is handed; presenting shows nothing. */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog {
	public final String name, link, description, picture;
	public PendingCall pendingCall;

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);
		void onComplete(PendingCall pendingCall, Bundle data);
	}

	// A presented dialog waiting for the Facebook app's answer, which comes back as an activity
	// result with REQUEST_CODE (see UiLifecycleHelper.onActivityResult).
	public static class PendingCall {
		public static final int REQUEST_CODE = 7301;
		public final FacebookDialog dialog;

		PendingCall(FacebookDialog dialog) {
			this.dialog = dialog;
		}
	}

	public static class ShareDialogBuilder {
		private String name, link, description, picture;

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			this.picture = picture;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(name, link, description, picture);
		}
	}

	FacebookDialog(String name, String link, String description, String picture) {
		this.name = name;
		this.link = link;
		this.description = description;
		this.picture = picture;
	}

	/**
	 * Ignores the features and checks only that the Facebook app's package is installed, unlike
	 * the Facebook SDK, which also checks that the installed app's version supports them.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public PendingCall present() {
		pendingCall = new PendingCall(this);
		return pendingCall;
	}
}
