/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The channel id that this build of the SDK reports.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

public class sd {
	private static final String CHANNEL_ID = "0";

	public static String a(Context context) {
		return CHANNEL_ID;
	}
}
