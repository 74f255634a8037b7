/* Stand-in for the AiD SDK: keeps what it is handed, shows a plain placeholder dialog, loads no ad. */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;

public class AdController {
	public static String mediaCode;
	public static Activity activity;
	public static DialogType lastDialogType;
	public static AlertDialog dialog;
	public static boolean preloading;

	public enum DialogType { ON_EXIT }

	public AdController(String mediaCode, Activity activity) {
		AdController.mediaCode = mediaCode;
		AdController.activity = activity;
	}

	public boolean isDialogShown() {
		return dialog != null && dialog.isShowing();
	}

	public void showDialog(DialogType type) {
		lastDialogType = type;
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.rgb(233, 30, 99));
		placeholder.setMinimumHeight(300);
		dialog = new AlertDialog.Builder(activity).setView(placeholder).show();
	}

	public void startPreloading() {
		preloading = true;
	}

	public void stopPreloading() {
		preloading = false;
	}
}
