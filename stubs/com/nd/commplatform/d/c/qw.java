/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * A request's parameters.
 */
package com.nd.commplatform.d.c;

import java.util.HashMap;

public class qw extends HashMap<String, String> {
	public void a(String key, String value) {
		put(key, value);
	}
}
