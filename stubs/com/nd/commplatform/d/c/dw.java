/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The Uin of the last user logged in on the device.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

public class dw {
	private static dw instance = null;

	public static synchronized dw a() {
		if (instance == null) {
			instance = new dw();
		}
		return instance;
	}

	public void a(Context context, String uin) {
		ra.prefs(context).edit().putString("uin", uin).commit();
	}
}
