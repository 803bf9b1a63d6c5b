/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The address of each request type.
 */
package com.nd.commplatform.d.c;

public class qj {
	private static qj instance = null;

	public static synchronized qj a() {
		if (instance == null) {
			instance = new qj();
		}
		return instance;
	}

	public static String a(int type, String base) {
		return base + "/" + type;
	}
}
