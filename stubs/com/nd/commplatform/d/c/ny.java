/*
 * Plain stand-in for a part of the 91 platform SDK's internals: no caller says what it does (it
 * is reached only from al's unused c()), so it tells its listener 0 at once.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

public class ny {
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void a(boolean flag, Context context, NdCallbackListener callback) {
		callback.callback(0, null);
	}
}
