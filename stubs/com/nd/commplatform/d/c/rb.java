/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The device's ids, from the telephony service: null where the device has none.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.telephony.TelephonyManager;

public class rb {
	/** The device id. */
	public String a(Context context) {
		try {
			return telephony(context).getDeviceId();
		} catch (SecurityException ex) {
			return null;
		}
	}

	/** The subscriber id. */
	public static String b(Context context) {
		try {
			return telephony(context).getSubscriberId();
		} catch (SecurityException ex) {
			return null;
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
