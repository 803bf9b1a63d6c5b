/*
 * Plain stand-in for a part of the 91 platform SDK's internals: no caller says what it does, so
 * it only logs that the login reached it.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.util.Log;

public class qv {
	public static void c(Context context) {
		Log.d("qv", "login done");
	}
}
