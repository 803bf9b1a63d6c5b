/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The SDK's log.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.util.Log;

public class qz {
	public static void a(String tag, String text, Context context) {
		Log.d(tag, text);
	}

	public static void c(String tag, String text, Context context) {
		Log.e(tag, text);
	}
}
