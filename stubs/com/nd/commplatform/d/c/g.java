/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The accounts saved on the device: each user name with its login sign.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

public class g {
	public static void a(Context context, String userName, String sign) {
		context.getSharedPreferences("nd_accounts", Context.MODE_PRIVATE).edit().putString(userName, sign).commit();
	}
}
