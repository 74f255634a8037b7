/* Stand-in for the Play billing service interface: no store service is behind it. */
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
	abstract class Stub implements IInAppBillingService {
		// No store service exists to talk to, so a bound binder yields no interface.
		public static IInAppBillingService asInterface(IBinder binder) {
			return null;
		}
	}
}
