/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The saved login on the device: the user name, the login sign, a flag for each, and the time of
 * the last login.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.content.SharedPreferences;

public class ra {
	static final String PREFS = "nd_login";

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Whether the saved user name is valid. */
	public static void a(Context context, boolean valid) {
		prefs(context).edit().putBoolean("name_valid", valid).commit();
	}

	/** Whether the saved login sign is valid. */
	public static void b(Context context, boolean valid) {
		prefs(context).edit().putBoolean("sign_valid", valid).commit();
	}

	public static void a(Context context, String userName) {
		prefs(context).edit().putString("name", userName).commit();
	}

	public static void b(Context context, String sign) {
		prefs(context).edit().putString("sign", sign).commit();
	}

	/** Notes the time of this login. */
	public static void a(Context context) {
		prefs(context).edit().putLong("login_time", System.currentTimeMillis()).commit();
	}
}
