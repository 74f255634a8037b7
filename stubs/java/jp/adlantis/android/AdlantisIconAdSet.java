/* Stand-in for the Adlantis SDK's icon ad set: keeps its listeners, views and load requests, fetches no ad. */
package jp.adlantis.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdlantisIconAdSet implements AdRequestNotifier {
	// The set made last; a run or test answers its loads through its listeners.
	public static AdlantisIconAdSet last;

	public final String publisherId;
	public final List<IconAdListener> listeners = new ArrayList<IconAdListener>();
	public final List<AdlantisIconView> views = new ArrayList<AdlantisIconView>();
	public int loads;

	public AdlantisIconAdSet(Context context, String publisherId) {
		this.publisherId = publisherId;
		last = this;
	}

	public void addRequestListener(IconAdListener listener) {
		listeners.add(listener);
	}

	public void load() {
		loads++;
	}

	public void add(AdlantisIconView view) {
		views.add(view);
	}

	public void removeAll() {
		views.clear();
	}
}
