/* Stand-in for the PlayHaven SDK: a plain Intent that carries the placement, no content screen. */
package com.playhaven.android.view;

import android.content.Context;
import android.content.Intent;

public class FullScreen {
	public static final String EXTRA_PLACEMENT = "placement";

	public static Intent createIntent(Context context, String placement) {
		return new Intent(Intent.ACTION_VIEW).putExtra(EXTRA_PLACEMENT, placement);
	}
}
