/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The base of request classes: the context, the caller's listener and a log tag.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

public class w<T> {
	protected Context a;
	protected NdCallbackListener<T> b;
	protected String c_2 = getClass().getSimpleName();

	/**
	 * Hands the request's code and result to the caller's listener.
	 */
	protected void a(hv reply, int code, T result) {
		b.callback(code, result);
	}
}
